/*
 * Holds the app's shared constants, grouped into nested classes: broadcast action strings,
 * preference key names, page ids, request codes, the server endpoint and window ids. Apart from
 * the top-level version, timing and logo-state values, everything sits in one of these groups, and
 * callers read the fields statically. Only Url.getApiModule does any work at run time: it asks
 * RequestHelper for the host on every call. CurrentUser stores its data under
 * PreferenceKey.CURRENT_USER_INFO and PreferenceKey.USER_LOCAL_AVATAR.
 */
package master.com.tmiao.android.gamemaster.constant;

import com.tandy.android.fw2.helper.RequestHelper;

/**
 * 大师助手的常量
 */
public class MasterConstant {

    /**
     * PUBLIC_VERSION and FLOAT_VERSION_NAME are Strings, while SKIN_VERSION and FLOAT_VERSION_CODE
     * are ints, so compare each one only with a value of its own type.
     */
    public static final String PUBLIC_VERSION = "1.1";
    public static final int SKIN_VERSION = 1;
    public static final String FLOAT_VERSION_NAME = "1.0.0";
    public static final int FLOAT_VERSION_CODE = 100;

    /**
     * The value of each of these keys equals its name. TAKE_PHOTO_RESULT here is a bare string and
     * is not equal to Action.TAKE_PHOTO_RESULT.
     */
    public static final String TAKESCREEN_FILENAME = "TAKESCREEN_FILENAME";
    public static final String TAKE_PHOTO_RESULT = "TAKE_PHOTO_RESULT";

    public static final String CLOSE_FLOAT = "CLOSE_FLOAT";

    /**
     * These are two distinct codes for the floating logo's state: 0 for visible and 1 for
     * transparent. A value other than these two matches neither constant.
     */
    public static final int FLOATLOGO_VISIBLE = 0;

    public static final int FLOATLOGO_TRANSPRANT = 1;

    /**
     * 两次关闭悬浮窗的发生最小时间
     */
    public static final long CLOSE_WINDOW_INTERVAL = 259200L;

    /**
     * Written as 2 * 1000, so it evaluates to 2000; the L suffix makes the product a long.
     */
    public static final long SLEEP_TIME = 2 * 1000L;

    /**
     * action名称
     */
    public static final class Action {

        /**
         * Each action is this nested class's binary name plus a suffix, joined with no separator,
         * so QUERY_INSTALLED_PACKAGES evaluates to
         * master.com.tmiao.android.gamemaster.constant.MasterConstant$ActionQUERY_INSTALLED_PACKAGES.
         * Renaming or moving this class changes every action string, and a receiver still matching
         * the old string would stop matching.
         */
        public final static String QUERY_INSTALLED_PACKAGES = MasterConstant.Action.class
                .getName() + "QUERY_INSTALLED_PACKAGES";

        public final static String QUERY_INSTALLED_GAMES = MasterConstant.Action.class
                .getName() + "QUERY_INSTALLED_GAMES";

        public final static String INSTALL_PACKAGE = MasterConstant.Action.class.getName()
                + "INSTALL_PACKAGE";

        public final static String REMOVE_PACKAGE = MasterConstant.Action.class.getName()
                + "REMOVE_PACKAGE";

        /**
         * 当前应用改变时的action
         */
        public final static String CHANGED_CURRENT_APPLICATION = MasterConstant.Action.class
                .getName() + "CHANGED_CURRENT_APPLICATION";

        /**
         * Shares its suffix with the top-level TAKE_PHOTO_RESULT but not its value, because this
         * one carries the class-name prefix described above.
         */
        public final static String TAKE_PHOTO_RESULT = MasterConstant.Action.class.getName() + "TAKE_PHOTO_RESULT";

    }

    /**
     * 保持在配置中的键
     */
    public static final class PreferenceKey {

        /**
         * Each value is the name under which a setting is saved, so changing a value orphans
         * whatever was stored under the old string. Values do not always match their field names;
         * for example, CLOSE_WINDOW_INTERVAL below is saved under "TIME_INTERVAL".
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

        public static final String IS_MARKTET = "IS_MARKTET";

        public static final String IS_RECORDING_OR_REPLAYING = "IS_RECORDING_OR_REPLAYING";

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
         * The stored name contains the same double underscore as the field name, so code must use
         * this constant rather than retype the string.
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
         * This key and the one below are separate settings, one for the alpha view and one for the
         * floating view, each with its own saved value.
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


        public static final String IS_SHOW_FLOATING_WINDOW = "IS_SHOW_FLOATING_WINDOW";

        /**
         * 启动时是否恢复注入事件窗口
         */
        public static final String IS_RESTORE_INJECT_EVENTS_WINDOW = "IS_RESTORE_INJECT_EVENTS_WINDOW";
    }

    /**
     * 页面id
     */
    public static final class QT {

        /**
         * Each page id's value equals the number in its name, so QT_1001 is 1001. The sequence
         * skips 1006, 1009 and 1015, and every int value in this class is distinct.
         */
        public static final int QT_1001 = 1001;
        public static final int QT_1002 = 1002;

        public static final int QT_1003 = 1003;

        public static final int QT_1004 = 1004;
        public static final int QT_1005 = 1005;
        public static final int QT_1007 = 1007;
        public static final int QT_1008 = 1008;
        public static final int QT_1010 = 1010;
        public static final int QT_1011 = 1011;
        public static final int QT_1012 = 1012;
        public static final int QT_1013 = 1013;
        public static final int QT_1014 = 1014;
        public static final int QT_1016 = 1016;
        public static final int QT_1017 = 1017;
        public static final int QT_1018 = 1018;
        public static final int QT_1019 = 1019;


        //注入事件页面
        public static final int QT_1200 = 1200;
        //事件管理器页面
        public static final int QT_1201 = 1201;
        //事件导入页面
        public static final int QT_1202 = 1202;
        //X,Y校准页面
        public static String QT_1203 = "1203";
        //自定义注入页面
        public static String QT_1400 = "1400";

        /**
         * QT_1203 and QT_1400 above are Strings, not ints, so code that compares page ids must
         * convert between the two forms.
         */
        public static final int QT_1204 = 1204;
        public static final int QT_1205 = 1205;
        public static final int QT_1206 = 1206;
        /**
         * 截屏页
         */
        public static final int QT_1207 = 1207;
        /**
         * 小工具
         */
        public static final int QT_1208 = 1208;
        /**
         * 游戏内搜索框
         */
        public static final int QT_1209 = 1209;


        public static final int QT_1300 = 1300;


        public static final int QT_1401 = 1401;

        public static final int QT_1402 = 1402;


        public static final int QT_1500 = 1500;


        /**
         * Ids from 20000 upward form a separate five-digit range from the four-digit page ids
         * above.
         */
        public static final int QT_20000 = 20000;


        public static final int QT_20001 = 20001;

        /*
         * 启动
         */
        public static final int QT_20002 = 20002;


        /*
         * 帖子点赞
         */
        public static final int QT_21000 = 21000;

        /*
         * 心跳
         */
        public static final int QT_21001 = 21001;


        public static final int QT_40000 = 40000;

    }

    /**
     * 定义请求码
     */
    public static final class RequestCode {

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

    /**
     * 服务器相关
     */
    public static final class Url {
        /**
         * getApiModule does not read this literal; it takes its host from RequestHelper.
         */
        public static final String API_HOST_TEST = "http://test-host.example:8000/";

        /**
         * Rebuilds the endpoint on each call from the host name that RequestHelper returns for
         * "master". Because concat adds no separator, the host must end in a slash: a host of h/
         * yields h/bus/api.do.
         */
        public static String getApiModule() {
            return RequestHelper.getApiHostName("master")
                    .concat("bus/api.do");
        }
    }

    /**
     * 界面 id
     */
    public static final class WindowId {
        /**
         * PLUGINS shares the value 1001 with QT.QT_1001, so window ids and page ids must not be
         * mixed in one lookup.
         */
        public static final int LAUNCH = 1000;

        /**
         * 插件窗口
         */
        public static final int PLUGINS = 1001;
    }
}
