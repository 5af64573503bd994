package unnamed;

import android.os.Message;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

class SelectionRootCheckTask implements Runnable {

	final EmptySelectionClickListener listener;

	SelectionRootCheckTask(EmptySelectionClickListener emptySelectionClickListener) {
		this.listener = emptySelectionClickListener;
	}

	@Override
	public void run() {
		Message msg = LocalSaveListView.getHandler(listener.adapter.view).obtainMessage();
		if (MasterHelper.isRoot()) {
			msg.what = 3;
		} else {
			msg.what = 4;
		}
		// Same as the backup check: 3 if root, else 4, delayed 1000 ms.
		LocalSaveListView.getHandler(listener.adapter.view).sendMessageDelayed(msg, 1000);
	}
}
