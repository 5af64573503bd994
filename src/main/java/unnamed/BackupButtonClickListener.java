package unnamed;

import com.tallarix.woodpecker.R;

import android.view.View;

import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

public class BackupButtonClickListener implements View.OnClickListener {

	final LocalSaveListView view;

	public BackupButtonClickListener(LocalSaveListView localSaveListView) {
		this.view = localSaveListView;
	}

	@Override
	public void onClick(View v) {
		// Only the backup button starts the check, on a new thread, answered by message 3 or 4.
		if (v.getId() == R.id.btn_save) {
			new Thread(new BackupRootCheckTask(this)).start();
		}
	}
}
