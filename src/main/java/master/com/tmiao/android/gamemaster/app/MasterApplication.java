/*
 * Application subclass that, when the process starts, re-applies the skin pack saved in
 * preferences before any screen is shown.
 */
package master.com.tmiao.android.gamemaster.app;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;
import com.tandy.android.fw2.utils.app.TandyApplication;

import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;

/**
 * 大师助手的Application
 */
public class MasterApplication extends TandyApplication {

    /**
     * The cast throws ClassCastException if the instance kept by TandyApplication is not this
     * class.
     */
    public static MasterApplication getInstance() {
        return (MasterApplication) TandyApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 启动时恢复上次应用的皮肤包
        String skinPack = PreferencesHelper.getInstance().getString("SELECTED_SKIN_PACK");
        // Skipped when nothing is saved under the key, so the default resources stay in use.
        if (Helper.isNotEmpty(skinPack)) {
            MasterSkinUtils.initMasterSkin(getResources().getDisplayMetrics(), getResources().getConfiguration(), skinPack);
        }
    }
}
