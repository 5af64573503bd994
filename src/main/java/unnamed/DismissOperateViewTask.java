/*
 * Runnable that, when run, dismisses the global operate view shown in the container of the
 * adapter's skin settings view.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.SkinSettingView;

class DismissOperateViewTask implements Runnable {

    final SkinListAdapter adapter;

    DismissOperateViewTask(SkinListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The container is looked up when the task runs, not when it is created.
        GlobleViewHelper.dismissGlobleOperateView(SkinSettingView.getContainer(adapter.skinView));
    }
}
