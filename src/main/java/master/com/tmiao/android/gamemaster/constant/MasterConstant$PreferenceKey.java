package master.com.tmiao.android.gamemaster.constant;

/**
 * 保持在配置中的键
 */
public final class MasterConstant$PreferenceKey {

    /**
     * The values are the keys saved in preferences, so changing a string, spelling included, loses
     * data already saved under it. A name and its value can differ: CLOSE_WINDOW_INTERVAL is saved
     * as "TIME_INTERVAL". CurrentUser keeps its login JSON under CURRENT_USER_INFO and the avatar
     * path under USER_LOCAL_AVATAR.
     */
    public static final String IS_HAS_CONFIG = "IS_HAS_CONFIG";

    /**
     * 是否是大师启动
     */
    public static final String IS_MAIN_APP = "IS_MAIN_APP";

    /**
     * 当前用户信息
     */
    public static final String CURRENT_USER_INFO = "CURRENT_USER_INFO";

    /**
     * 插件配置版本
     */
    public static final String VERSION_PLUGIN_CONFIG = "VERSION_PLUGIN_CONFIG";

    /**
     * The spelling is part of the saved key; keep it as is so existing values still load.
     */
    public static final String IS_MARKTET = "IS_MARKTET";

    public static final String IS_RECORDING_OR_REPLAYING = "IS_RECORDING_OR_REPLAYING";

    /**
     * A separate key from IS_INJECTEVENT_REPLAY further down; the two flags are saved
     * independently.
     */
    public static final String IS_INJECT_REPLAYING = "IS_INJECT_REPLAYING";

    public static final String IS_LOCAL_DATA_CLEAN = "IS_LOCAL_DATA_CLEAN";

    public static final String IS_SHOW_FLOATING_WINDOW_MARKTET = "IS_SHOW_FLOATING_WINDOW_MARKTET";

    public static final String IS_AUTO_INSTALL = "IS_AUTO_INSTALL";

    /**
     * 机型
     */
    public static final String HEAD_INFO_MODEL = "HEAD_INFO_MODEL";

    /**
     * BBSID
     */
    public static final String HEAD_INFO_BBSID = "HEAD_INFO_BBSID";

    /**
     * IMEI
     */
    public static final String HEAD_INFO_IMEI = "HEAD_INFO_IMEI";

    /**
     * MAC
     */
    public static final String HEAD_INFO_MAC = "HEAD_INFO_MAC";

    /**
     * cpu架构
     */
    public static final String HEAD_INFO_CPUABI = "HEAD_INFO_CPUABI";

    /**
     * 是否允许自启动
     */
    public static final String IS_AUTO_BOOT = "IS_AUTO_BOOT";

    /**
     * 扫码大侠是不是新的
     */
    public static final String IS_SCANMEM_PLUGIN_NEW = "IS_SCANMEM_PLUGIN_NEW";

    /**
     * 最小代码
     */
    public static final String MIN_CODE = "MIN_CODE";
    /**
     * 是否已root
     */
    public static final String IS_ROOT = "IS_ROOT";

    /**
     * 保存浮标的X坐标
     */
    public static final String FLOAT_LAST_POSITION_X = "FLOAT_LAST_POSITION_X";

    /**
     * 保存浮标的Y坐标
     */
    public static final String FLOAT_LAST_POSITION_Y = "FLOAT_LAST_POSITION_Y";

    /**
     * 上次操作服务器心跳的时间
     */
    public static final String SERVICE_HEART_BEAT_TIME = "SERVICE_HEART_BEAT_TIME";
    /**
     * 是不是关闭了扫码大侠
     */
    public static final String IS_SCANMEM_CLOSED = "IS_SCANMEM_CLOSED";

    /**
     * The double underscore is part of the key; a single-underscore spelling would read a
     * different entry.
     */
    public static final String IS__FLOAT_FIRST_INIT = "IS__FLOAT_FIRST_INIT";


    /**
     * 关闭暂停窗口的时间间隔
     */
    public static final String CLOSE_WINDOW_INTERVAL = "TIME_INTERVAL";
    /**
     * 当前选中的皮肤Code
     */
    public static final String SELECTED_SKIN_CODE = "SELECTED_SKIN_CODE";
    /**
     * 当前选中的皮肤名称
     */
    public static final String SELECTED_SKIN_PACK = "SELECTED_SKIN_PACK";


    /**
     * Distinct from IS_FLOAT_STRATEGY_VISIBILE below, and spelled exactly as saved.
     */
    public static final String IS_ALPHA_STRATEGY_VISIBILE = "IS_ALPHA_STRATEGY_VISIBILE";


    public static final String IS_FLOAT_STRATEGY_VISIBILE = "IS_FLOAT_STRATEGY_VISIBILE";

    /**
     * 保存本地头像的文件路径
     */
    public static final String USER_LOCAL_AVATAR = "USER_LOCAL_AVATAR";

    /**
     * 帖子攻略踩记录
     */
    public static final String HAVE_STEP_STRATEGY_IDS = "HAVE_STEP_STRATEGY_IDS";


    /**
     * 是否显示过onlywifi
     */
    public static final String IS_DOWNLOAD_ONLY_WIFI_SHOWED = "IS_DOWNLOAD_ONLY_WIFI_SHOWED";
    /**
     * 只在wifi模式才下载
     */
    public static final String IS_DOWNLOAD_ONLY_WIFI = "IS_DOWNLOAD_ONLY_WIFI";
    /**
     * 帖子攻略赞记录
     */
    public static final String HAVE_PRAISE_STRATEGY_IDS = "HAVE_PRAISE_STRATEGY_IDS";
    /**
     * 帖子攻略读记录
     */
    public static final String HAVE_READ_STRATEGY_IDS = "HAVE_READ_STRATEGY_IDS";

    /**
     * 是否初始化过root用户的包名的正确性
     */
    public static final String IS_INIT_PACKAGE_INFO_REQUESTED = "IS_INIT_PACKAGE_INFO_REQUESTED";
    /**
     * 注入事件是否重播
     */
    public static final String IS_INJECTEVENT_REPLAY = "IS_INJECTEVENT_REPLAY";
    /**
     * 是否是第一次加载注入事件
     */
    public static final String FIRST_INIT_INJECTEVENT = "FIRST_INIT_INJECTEVENT";
    /**
     * 初始化扫码大侠是否成功
     */
    public static final String INIT_SCANMEN_SUCCESS = "INIT_SCANMEN_SUCCESS";

    /**
     * 是否不再提示
     */
    public static final String IS_NOT_MENTION_AGAIN = "IS_NOT_MENTION_AGAIN";
    /**
     * 是否miui手机显示解决办法
     */
    public static final String IS_MIUI_HINT_SHOWED = "IS_MIUI_HINT_SHOWED";

    /**
     * 是否显示过第一次启动游戏时的说明界面
     */
    public static final String IS_LAUNCH_HELP_SHOWED = "IS_LAUNCH_HELP_SHOWED";


    /**
     * Separate from IS_SHOW_FLOATING_WINDOW_MARKTET; each flag is saved on its own.
     */
    public static final String IS_SHOW_FLOATING_WINDOW = "IS_SHOW_FLOATING_WINDOW";

    /**
     * 启动时是否恢复注入事件窗口
     */
    public static final String IS_RESTORE_INJECT_EVENTS_WINDOW = "IS_RESTORE_INJECT_EVENTS_WINDOW";
}
