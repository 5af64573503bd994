package master.com.tmiao.android.gamemaster.constant;

/**
 * 界面 id
 */
public final class MasterConstant$WindowId {
    /**
     * Window ids must stay distinct within this class.
     */
    public static final int LAUNCH = 1000;

    /**
     * 插件窗口
     */
    public static final int PLUGINS = 1001;
}
