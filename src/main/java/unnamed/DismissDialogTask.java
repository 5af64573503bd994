/*
 * Closes the online save list's dialog if one exists and is showing, then clears the stored
 * reference.
 */
package unnamed;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class DismissDialogTask implements Runnable {
	
	final OnlineSavaListView view;

	public DismissDialogTask(OnlineSavaListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (Helper.isNotNull(OnlineSavaListView.getDialog(view))
				&& OnlineSavaListView.getDialog(view).isShowing()) {
			OnlineSavaListView.getDialog(view).dismiss();
			// The reference is cleared only after a dismiss, so a dialog that exists but is hidden
			// keeps its reference.
			OnlineSavaListView.setDialog(view, null);
		}
	}

}
