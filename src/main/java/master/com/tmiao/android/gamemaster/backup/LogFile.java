/*
 * Writes and reads the properties file that records one local backup, and carries that record
 * between components as a Parcelable. BackupTask calls write after a successful copy; write stores
 * the file and then reads it back through the file constructor. lastBackupMillis is parsed from
 * the file name, not stored in the file. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package master.com.tmiao.android.gamemaster.backup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.LogFileCreator;

/**
 * 一次本地备份的记录：&lt;记录目录&gt;/&lt;fileName&gt;.log，fileName 为备份时的毫秒数。
 */
public class LogFile implements Parcelable {

	public static final Parcelable.Creator<LogFile> CREATOR = new LogFileCreator();

	private String fileName;
	private String packageName;
	private String label;
	private String versionName;
	private String dataDir;
	private String baseBackupDataDir;
	private long lastBackupMillis;

	/**
	 * 读取记录目录中的 fileName.log
	 */
	public LogFile(File logDir, String fileName) {
		this.fileName = fileName;
		Properties log = new Properties();
		try {
			// A missing or unreadable file is only printed; the getters then give null for
			// packageName, dataDir and baseBackupDataDir, and empty strings for label and
			// versionName.
			InputStream in = new FileInputStream(new File(logDir, fileName.concat(".log")));
			try {
				log.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		packageName = log.getProperty("packageName");
		label = log.getProperty("appLabel", "");
		versionName = log.getProperty("versionName", "");
		dataDir = log.getProperty("dataDir");
		baseBackupDataDir = log.getProperty("baseBackupDataDir");
		try {
			// A name that is not a number gives 0 instead of an exception.
			lastBackupMillis = Long.parseLong(fileName);
		} catch (NumberFormatException e) {
			lastBackupMillis = 0;
		}
	}

	public LogFile(Parcel source) {
		fileName = source.readString();
		packageName = source.readString();
		label = source.readString();
		versionName = source.readString();
		dataDir = source.readString();
		baseBackupDataDir = source.readString();
		lastBackupMillis = source.readLong();
	}

	/**
	 * 为刚完成的备份写下记录，记录名取备份目录名（毫秒数）
	 */
	static LogFile write(File logDir, BackupConfig config) throws IOException {
		File backupDir = new File(config.getBaseBackupDataDir());
		Properties log = new Properties();
		// packageName, dataDir and baseBackupDataDir must not be null here, because Properties
		// rejects null values.
		log.setProperty("packageName", config.getPackageName());
		log.setProperty("appLabel", String.valueOf(config.getAppLabel()));
		log.setProperty("versionCode", String.valueOf(config.getVersionCode()));
		log.setProperty("versionName", String.valueOf(config.getVersionName()));
		log.setProperty("dataDir", config.getDataDir());
		log.setProperty("baseBackupDataDir", config.getBaseBackupDataDir());
		logDir.mkdirs();
		// Named after the backup directory, e.g. a backup in .../12345 is recorded as 12345.log.
		OutputStream out = new FileOutputStream(new File(logDir, backupDir.getName().concat(".log")));
		try {
			log.store(out, null);
		} finally {
			out.close();
		}
		// Reads back the file just written, so the result holds what is on disk.
		return new LogFile(logDir, backupDir.getName());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(packageName);
		dest.writeString(label);
		dest.writeString(versionName);
		dest.writeString(dataDir);
		dest.writeString(baseBackupDataDir);
		dest.writeLong(lastBackupMillis);
	}

	public String getFileName() {
		return fileName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getLabel() {
		return label;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDataDir() {
		return dataDir;
	}

	public String getBaseBackupDataDir() {
		return baseBackupDataDir;
	}

	public long getLastBackupMillis() {
		return lastBackupMillis;
	}
}
