package master.com.tmiao.android.gamemaster.constant;

/**
 * 页面id
 */
public final class MasterConstant$QT {

    /**
     * These are page ids. The numbering has gaps, such as 1006, 1009 and 1015, and each value
     * appears only once.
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
     * These are int constants, inlined at compile time. QT_1203 and QT_1400 above are non-final
     * String fields, so they are not inlined.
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
