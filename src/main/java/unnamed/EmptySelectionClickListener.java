package unnamed;

import android.view.View;

/**
 * Backup-mode listener while nothing is selected; checks root on a new thread.
 */
class EmptySelectionClickListener implements View.OnClickListener {

	final LogFileListAdapter adapter;

	EmptySelectionClickListener(LogFileListAdapter logFileListAdapter) {
		this.adapter = logFileListAdapter;
	}

	@Override
	public void onClick(View v) {
		new Thread(new SelectionRootCheckTask(this)).start();
	}
}
