package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;

import master.com.tmiao.android.gamemaster.backup.BackupUtils;
import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 删除任务线程
 */
public class DeleteLogsTask implements Runnable {

	final LocalSaveListView view;

	public DeleteLogsTask(LocalSaveListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// appInfo must already be loaded (message 0).
		String packageName = LocalSaveListView.getAppInfo(view).getPackageName();
		PackageInfo packageInfo = null;
		try {
			// The version code is part of the log path; if the lookup fails nothing is deleted and
			// 7 is not sent.
			packageInfo = view.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!Helper.isNull(packageInfo)) {
			for (LogFile logFile : LocalSaveListView.getLogFiles(view)) {
				File baseDir = new File(logFile.getBaseBackupDataDir());
				BackupUtils.deleteFile(baseDir);
				String extBackupDataDir = BackupUtils.getExtBackupDataDir();
				String versionCode = String.valueOf(packageInfo.versionCode);
				// Example: <ext>/log/com.example.game/12, holding <fileName>.log.
				String logDir = extBackupDataDir.concat(File.separator).concat("log").concat(File.separator).concat(packageName).concat(File.separator).concat(versionCode);
				File logFileToDelete = new File(new File(logDir), logFile.getFileName().concat(".log"));
				BackupUtils.deleteFile(logFileToDelete);
				// The list redraws only when message 7 is handled.
				LocalSaveListView.getListView(view).getRefreshAdapter().getItemList().remove(logFile);
			}
			Message msg = LocalSaveListView.getHandler(view).obtainMessage();
			msg.what = 7;
			LocalSaveListView.getHandler(view).sendMessage(msg);
		}
	}
}
