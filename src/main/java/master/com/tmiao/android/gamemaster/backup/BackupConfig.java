/*
 * Carries everything one backup or restore run needs: the game's package, data directory, uid,
 * label and version, plus the backup directory. BackupTask reads it on a background thread, and
 * LogFile.write copies its fields into the record file. Only getters are public, so values are set
 * through Builder.
 */
package master.com.tmiao.android.gamemaster.backup;

/**
 * 一次备份或恢复的配置，operateType 0 为备份，1 为恢复。由 Builder 生成。
 */
public class BackupConfig {

	private int operateType;
	private String packageName;
	private String zipFileName;
	/**
	 * Full path of this run's backup directory; LogFile.write uses its last segment, a millisecond
	 * count, as the record's file name.
	 */
	private String baseBackupDataDir;
	private String dataDir;
	/**
	 * Applied as both user and group by chown -R after a restore.
	 */
	private int uid;
	private String appLabel;
	private int versionCode;
	private String versionName;

	public int getOperateType() {
		return operateType;
	}

	public String getPackageName() {
		return packageName;
	}

	/** 备份所在目录 */
	public String getBaseBackupDataDir() {
		return baseBackupDataDir;
	}

	/** 游戏的数据目录 */
	public String getDataDir() {
		return dataDir;
	}

	public int getUid() {
		return uid;
	}

	public String getAppLabel() {
		return appLabel;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public static class Builder {

		/**
		 * Setters write straight into this one instance, so getBackupConfig returns the same
		 * object on every call and later setters still change it.
		 */
		private final BackupConfig config = new BackupConfig();

		public Builder setOperateType(int operateType) {
			config.operateType = operateType;
			return this;
		}

		public Builder setPackageName(String packageName) {
			config.packageName = packageName;
			return this;
		}

		public Builder setZipFileName(String zipFileName) {
			config.zipFileName = zipFileName;
			return this;
		}

		public Builder setBaseBackupDataDir(String baseBackupDataDir) {
			config.baseBackupDataDir = baseBackupDataDir;
			return this;
		}

		public Builder setDataDir(String dataDir) {
			config.dataDir = dataDir;
			return this;
		}

		public Builder setUid(int uid) {
			config.uid = uid;
			return this;
		}

		public Builder setAppLabel(String appLabel) {
			config.appLabel = appLabel;
			return this;
		}

		public Builder setVersionCode(int versionCode) {
			config.versionCode = versionCode;
			return this;
		}

		public Builder setVersionName(String versionName) {
			config.versionName = versionName;
			return this;
		}

		public BackupConfig getBackupConfig() {
			return config;
		}
	}
}
