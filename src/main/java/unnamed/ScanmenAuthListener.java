/*
 * Handles the result of an authorisation request made through the TakeScreenShotService listener
 * interface. On success it starts the scan process on the ScanmenView and records
 * INIT_SCANMEN_SUCCESS as true in preferences. On failure it shows a toast asking the user to
 * enter again. Text output is ignored.
 */
package unnamed;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;
import master.com.tmiao.android.gamemaster.ui.view.ScanmenView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class ScanmenAuthListener implements TakeScreenShotService.ResultListener {

    final ScanmenView scanmenView;

    public ScanmenAuthListener(ScanmenView scanmenView) {
        this.scanmenView = scanmenView;
    }

    @Override
    public void resultSuccess(int resultCode) {
        ScanmenView.callStartScanmemProcess(this.scanmenView);
        // The flag is written only after the start call returns.
        PreferencesHelper.getInstance().putBoolean("INIT_SCANMEN_SUCCESS", true);
    }

    @Override
    public void resultFail(String output) {
        // The view's context is cast to PluginsWindow, so it must be one.
        MasterToastHelper.showToastAtWindow((PluginsWindow) scanmenView.getContext(), "授权失败,请重新进入");
    }

    @Override
    public void resultOutPut(String output) {

    }

}
