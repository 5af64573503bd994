package unnamed;

import android.view.View;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 存档文件名称点击监听器，点击后用该存档恢复。
 */
class LogFileRestoreListener implements View.OnClickListener {

	final LogFileListAdapter adapter;
	final LogFile			 curLog;

	LogFileRestoreListener(LogFileListAdapter listAdapter, LogFile curLog) {
		this.adapter = listAdapter;
		this.curLog = curLog;
	}

	@Override
	public void onClick(View v) {
		// Restores only once IS_ROOT is recorded; a restore that throws is logged and reported as
		// failed (message 6).
		if (PreferencesHelper.getInstance().getBoolean("IS_ROOT")) {
			try {
				LocalSaveListView.restoreFromLog(adapter.view, curLog);
			} catch (Exception e) {
				e.printStackTrace();
				LocalSaveListView.getHandler(adapter.view).sendEmptyMessage(6);
			}
		} else {
			LocalSaveListView.hideWindowOf(adapter.view);
			LocalSaveListView.startWaitTaskOf(adapter.view);
		}
	}
}
