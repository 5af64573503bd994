package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

class DeleteSelectedClickListener implements View.OnClickListener {

	final LogFileListAdapter adapter;

	DeleteSelectedClickListener(LogFileListAdapter logFileListAdapter) {
		this.adapter = logFileListAdapter;
	}

	@Override
	public void onClick(View v) {
		// Installed by updateSelection while at least one log is selected.
		LocalSaveListView.reloadLogsOf(adapter.view);
	}
}
