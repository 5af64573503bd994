package master.com.tmiao.android.gamemaster.app;

import com.tandy.android.fw2.utils.app.TandyApplication;

/**
 * 大师助手的Application
 */
public class MasterApplication extends TandyApplication {

    public static MasterApplication getInstance() {
        return (MasterApplication) TandyApplication.getInstance();
    }
}
