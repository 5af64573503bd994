package unnamed;

import android.os.Message;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 超级用户检查任务
 */
class SuperUserCheckTask implements Runnable {

	final LocalSaveRootCheckListener listener;

	SuperUserCheckTask(LocalSaveRootCheckListener rootCheckListener) {
		this.listener = rootCheckListener;
	}

	@Override
	public void run() {
		// Runs on a worker thread; posts 3 when su is available, else 4, so the handler reacts on
		// its own looper.
		Message msg = LocalSaveListView.getHandler(listener.handler.view).obtainMessage();
		if (MasterHelper.checkIsSuperUser()) {
			msg.what = 3;
		} else {
			msg.what = 4;
		}
		LocalSaveListView.getHandler(listener.handler.view).sendMessage(msg);
	}
}
