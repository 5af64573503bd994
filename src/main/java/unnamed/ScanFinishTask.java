/*
 * Runs when a scan action ends. It compares the view's finished-state value with the count given
 * at construction and shows a success or an error toast. It then clears the memory list, refreshes
 * the result adapter and switches the view to panel 1. The ScanmenView's context is cast to
 * PluginsWindow, so it must be one.
 */
package unnamed;

import com.tallarix.woodpecker.R;

import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.ui.view.ScanmenView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class ScanFinishTask implements Runnable {

    final ScanmenView scanmenView;
    final int expectedCount;

    public ScanFinishTask(ScanmenView scanmenView, int expectedCount) {
        this.scanmenView = scanmenView;
        this.expectedCount = expectedCount;

    }

    @Override
    public void run() {
        if (ScanmenView.getStateFinished(this.scanmenView) == this.expectedCount) {
            MasterToastHelper.showToastAtWindow((PluginsWindow) this.scanmenView.getContext(), scanmenView.getContext().getString(R.string.ts_picdel_success));
        } else {
            MasterToastHelper.showToastAtWindow((PluginsWindow) this.scanmenView.getContext(), scanmenView.getContext().getString(R.string.ts_picdel_error));
        }

        // The list is cleared before the notify, so the result list redraws empty.
        ScanmenView.getMemoryInfos(this.scanmenView).clear();
        ScanmenView.getResultAdapter(this.scanmenView).notifyDataSetChanged();

        ScanmenView.callSwitchPanel(this.scanmenView, 1);
    }

}
