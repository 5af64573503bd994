/*
 * Static helpers for local backups: the backup root under the app's save path, a package's uid,
 * and recursive deletion.
 */
package master.com.tmiao.android.gamemaster.backup;

import android.content.pm.ApplicationInfo;

import java.io.File;
import java.nio.file.Files;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;

/**
 * 备份工具：备份根目录、应用 uid、删除备份。
 */
public class BackupUtils {

	/**
	 * 本地备份的根目录（外部存储上），备份在 &lt;根目录&gt;/&lt;包名&gt;/&lt;versionCode&gt;/&lt;毫秒&gt;，
	 * 记录在 &lt;根目录&gt;/log/&lt;包名&gt;/&lt;versionCode&gt;/&lt;毫秒&gt;.log
	 */
	public static String getExtBackupDataDir() {
		// concat adds no separator, so getSavePath must end with one for Backup to be a subfolder.
		return MasterHelper.getSavePath().concat("Backup");
	}

	public static int getAppUidByApplicationInfo(ApplicationInfo applicationInfo) {
		return applicationInfo.uid;
	}

	/**
	 * 删除文件，目录连同其中的一切；符号链接只删链接本身
	 */
	public static void deleteFile(File file) {
		// A symlink is never descended, so only the link is removed; listFiles gives null for
		// plain files, which ends the recursion.
		File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
