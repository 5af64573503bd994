package unnamed;

import android.os.Message;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 备份用户ROOT检查任务。
 */
class BackupRootCheckTask implements Runnable {

	final BackupButtonClickListener listener;

	BackupRootCheckTask(BackupButtonClickListener buttonClickListener) {
		this.listener = buttonClickListener;
	}

	@Override
	public void run() {
		Message msg = LocalSaveListView.getHandler(listener.view).obtainMessage();
		if (MasterHelper.isRoot()) {
			msg.what = 3;
		} else {
			msg.what = 4;
		}
		// Posts 3 if isRoot() holds, else 4, 1000 ms after the check ends.
		LocalSaveListView.getHandler(listener.view).sendMessageDelayed(msg, 1000);
	}
}
