package unnamed;

import android.view.View;
import android.widget.CheckBox;

import master.com.tmiao.android.gamemaster.backup.LogFile;

/**
 * 日志条目选择
 */
class LogFileCheckListener implements View.OnClickListener {

	final LogFileListAdapter adapter;
	final LogFile			 curLog;

	LogFileCheckListener(LogFileListAdapter listAdapter, LogFile curLog) {
		this.adapter = listAdapter;
		this.curLog = curLog;
	}

	@Override
	public void onClick(View v) {
		// The CheckBox has already toggled when onClick runs, so this is the new state.
		boolean isChecked = ((CheckBox) v).isChecked();
		adapter.updateSelection(isChecked, curLog);
	}
}
