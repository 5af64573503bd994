/*
 * Backs up or restores a game's data directory off the main thread through a root shell. The
 * callback receives the config in onPreExecute and onPostExecute, while doInBackground picks the
 * operation from operateType. Every shell line goes through runAsRoot, which blocks the worker
 * thread until the command ends.
 */
package master.com.tmiao.android.gamemaster.backup;

import android.os.AsyncTask;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.execution.CommandCapture;

/**
 * 通过 root shell 备份或恢复游戏的数据目录。
 * 备份：数据目录复制到 config 的备份目录，并写下记录；恢复：备份目录复制回数据目录，属主改回游戏的 uid。
 */
public class BackupTask extends AsyncTask<Void, Void, Boolean> {

	/** 单条 shell 命令最长 5 分钟 */
	private static final int TIMEOUT = 5 * 60 * 1000;

	public interface BackupCallBack {

		void onPreExcute(BackupConfig config);

		/** logFile 只在备份成功时有值 */
		void onPostExecute(boolean result, BackupConfig config, LogFile logFile);
	}

	private final BackupConfig config;
	private final BackupCallBack callBack;
	private LogFile logFile;

	public BackupTask(BackupConfig config, BackupCallBack callBack) {
		this.config = config;
		this.callBack = callBack;
	}

	@Override
	protected void onPreExecute() {
		callBack.onPreExcute(config);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String dataDir = config.getDataDir();
		String backupDir = config.getBaseBackupDataDir();
		try {
			switch (config.getOperateType()) {
			case 0:
				// Copying dataDir/. puts the directory's contents, hidden files included, into
				// backupDir instead of a nested folder; the record is written only when this
				// succeeds.
				if (!runAsRoot("mkdir -p " + quote(backupDir) + " && cp -r " + quote(dataDir + "/.") + " " + quote(backupDir + "/"))) {
					return false;
				}
				// For example <root>/log/<package>/12 for versionCode 12.
				String logDir = BackupUtils.getExtBackupDataDir().concat(File.separator).concat("log").concat(File.separator).concat(config.getPackageName()).concat(File.separator).concat(String.valueOf(config.getVersionCode()));
				logFile = LogFile.write(new File(logDir), config);
				return true;
			case 1:
				String owner = config.getUid() + ":" + config.getUid();
				// cp run as root leaves the copies owned by root, so chown hands them back to the
				// game's uid.
				return runAsRoot("cp -r " + quote(backupDir + "/.") + " " + quote(dataDir + "/") + " && chown -R " + owner + " " + quote(dataDir));
			default:
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		callBack.onPostExecute(result, config, logFile);
	}

	/**
	 * 在 root shell 中执行一行命令并等它结束，退出码为 0 时成功
	 */
	private static boolean runAsRoot(String line) throws Exception {
		// An array so the anonymous callback can write it; it stays -1 when the command is
		// terminated, which counts as failure.
		final int[] exitCode = { -1 };
		final CountDownLatch done = new CountDownLatch(1);
		CommandCapture command = new CommandCapture(0, TIMEOUT, line) {
			@Override
			public void commandCompleted(int id, int code) {
				exitCode[0] = code;
				if (code != 0) {
					RootTools.log(toString());
				}
				done.countDown();
			}

			@Override
			public void commandTerminated(int id, String reason) {
				RootTools.log(reason);
				done.countDown();
			}
		};
		RootTools.runShellCommand(RootTools.getShell(true), command);
		// Blocks until one of the two callbacks counts down.
		done.await();
		return exitCode[0] == 0;
	}

	private static String quote(String path) {
		// Single-quotes a path for the shell; each ' becomes '\'' so a'b turns into 'a'\''b'.
		return "'" + path.replace("'", "'\\''") + "'";
	}
}
