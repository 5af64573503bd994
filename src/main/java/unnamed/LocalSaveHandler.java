package unnamed;

import com.tallarix.woodpecker.R;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 本地存档滚动列表消息处理器
 */
public class LocalSaveHandler extends Handler {

	final LocalSaveListView view;

	/**
	 * handleMessage touches views, so the looper must be the UI thread's.
	 */
	public LocalSaveHandler(LocalSaveListView view, Looper looper) {
		super(looper);
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes: 0 app info loaded, 1/2 backup result, 3 root confirmed, 4 not root, 5/6 restore
		// result, 7 selected logs deleted.
		switch (msg.what) {
			case 0:
				if (Helper.isNull(LocalSaveListView.getAppInfo(view))) {
					GlobleViewHelper.showGlobelEmptyView(LocalSaveListView.getProgressContainer(view));
				} else {
					GlobleViewHelper.hideGlobleProgressView(LocalSaveListView.getProgressContainer(view));
					// The list is built only on the first 0; later ones just hide the progress
					// view.
					if (Helper.isNull(LocalSaveListView.getListView(view))) {
						LocalSaveListView.initViewsOf(view);
						LocalSaveListView.loadLogFilesOf(view);
					}
				}
				break;
			case 1:
				GlobleViewHelper.dismissGlobleOperateView(LocalSaveListView.getProgressContainer(view));
				GlobleViewHelper.showGlobleOperateResultView(LocalSaveListView.getProgressContainer(view), view.getResources().getString(R.string.master_backup_succ));
				break;
			case 2:
				GlobleViewHelper.dismissGlobleOperateView(LocalSaveListView.getProgressContainer(view));
				GlobleViewHelper.showGlobleOperateResultView(LocalSaveListView.getProgressContainer(view), view.getResources().getString(R.string.master_backup_failed));
				break;
			case 3:
				// IS_ROOT is written by RootCheckThread once access is granted; until then the
				// window hides and the wait task starts.
				if (PreferencesHelper.getInstance().getBoolean("IS_ROOT")) {
					try {
						LocalSaveListView.createBackupOf(view);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					LocalSaveListView.hideWindowOf(view);
					LocalSaveListView.startWaitTaskOf(view);
				}
				break;
			case 4:
				GlobleViewHelper.showGlobleOperateResultView(LocalSaveListView.getProgressContainer(view), view.getResources().getString(R.string.master_not_root));
				break;
			case 5:
				GlobleViewHelper.dismissGlobleOperateView(LocalSaveListView.getProgressContainer(view));
				GlobleViewHelper.showGlobleOperateResultView(LocalSaveListView.getProgressContainer(view), view.getResources().getString(R.string.master_restore_success));
				break;
			case 6:
				GlobleViewHelper.dismissGlobleOperateView(LocalSaveListView.getProgressContainer(view));
				GlobleViewHelper.showGlobleOperateResultView(LocalSaveListView.getProgressContainer(view), view.getResources().getString(R.string.master_restore_failed));
				break;
			case 7:
				// Clear the selection before refreshing so every checkbox rebinds unchecked, and
				// put the button back in backup mode.
				LocalSaveListView.getLogFiles(view).clear();
				LocalSaveListView.getSaveButton(view).setText(view.getResources().getString(R.string.master_backup));
				LocalSaveListView.getSaveButton(view).setOnClickListener(new LocalSaveRootCheckListener(this));
				LocalSaveListView.getListView(view).getRefreshAdapter().notifyDataSetChanged();
				GlobleViewHelper.dismissGlobleOperateView(LocalSaveListView.getProgressContainer(view));
				GlobleViewHelper.showGlobleOperateResultView(LocalSaveListView.getProgressContainer(view), view.getResources().getString(R.string.master_delete_success));
				break;
		}
	}
}
