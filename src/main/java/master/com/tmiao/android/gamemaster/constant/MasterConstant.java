package master.com.tmiao.android.gamemaster.constant;

/**
 * 大师助手的常量
 */
public class MasterConstant {

    /**
     * Must stay different from FLOATLOGO_TRANSPRANT so the two float logo states can be told
     * apart.
     */
    public static final String PUBLIC_VERSION = "1.1";
    public static final int SKIN_VERSION = 1;
    public static final String FLOAT_VERSION_NAME = "1.0.0";
    public static final int FLOAT_VERSION_CODE = 100;

    public static final String TAKESCREEN_FILENAME = "TAKESCREEN_FILENAME";
    public static final String TAKE_PHOTO_RESULT = "TAKE_PHOTO_RESULT";

    public static final String CLOSE_FLOAT = "CLOSE_FLOAT";

    public static final int FLOATLOGO_VISIBLE = 0;

    public static final int FLOATLOGO_TRANSPRANT = 1;

    /**
     * 两次关闭悬浮窗的发生最小时间
     */
    public static final long CLOSE_WINDOW_INTERVAL = 259200L;

    /**
     * Evaluates to 2000; the L suffix makes the product a long.
     */
    public static final long SLEEP_TIME = 2 * 1000L;
}
