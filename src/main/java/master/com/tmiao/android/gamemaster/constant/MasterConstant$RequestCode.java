package master.com.tmiao.android.gamemaster.constant;

/**
 * 定义请求码
 */
public final class MasterConstant$RequestCode {

    /**
     * 启动开始注入事件
     */
    public static final int START_INJECTTING = 10001;

    /**
     * 停止注入事件
     */
    public static final int STOP_INJECTTING = 10002;

    /**
     * 重置注入事件
     */
    public static final int RESET_INJECTTING = 10003;

    /**
     * 用户注册（登陆）
     */
    public static final int USER_REGISTER = 9001;

    /**
     * 显示自己
     */
    public static final int SHOW_SELF = 8001;

    /**
     * 隐藏自己
     */
    public static final int HIDE_SELF = 8002;

    /**
     * 关闭自己
     */
    public static final int CLOSE_SELF = 8003;

    /**
     * 改变logo大小
     */
    public static final int CHANGE_LOGO_SIZE = 8004;

    /**
     * 界面截图
     */
    public static final int TAKE_SCREEN_SHOT = 110001;

    /**
     * 显示没root对应的提示
     */
    public static final int SHOW_NOROOT_TOAST = 120002;

    /**
     * 显示修改成功的提示
     */
    public static final int SHOW_MODIFY_SUCCESS_TOAST = 120003;
}
