package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.backup.BackupConfig;
import master.com.tmiao.android.gamemaster.backup.BackupConfig.Builder;
import master.com.tmiao.android.gamemaster.backup.BackupTask;
import master.com.tmiao.android.gamemaster.backup.BackupTask.BackupCallBack;
import master.com.tmiao.android.gamemaster.backup.BackupUtils;
import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.skin.MasterChangableSkinImpl;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.BackupButtonClickListener;
import unnamed.DeleteLogsTask;
import unnamed.LoadAppInfoTask;
import unnamed.LocalSaveHandler;
import unnamed.LogFileListAdapter;
import unnamed.LogFileTimeComparator;
import unnamed.RootCheckThread;

/**
 * Lists backup logs for the app held in appInfo, and creates or restores backups through
 * BackupTask. Results reach the UI as handler messages.
 */
public class LocalSaveListView extends BasePageItemView implements BackupCallBack ,MasterChangableSkinImpl{

	private String selectedPath;

	private AppInfoDbEntity appInfo;

	private PullToRefreshListView listView;

	private List<LogFile> logFiles = new ArrayList<LogFile>();

	private Button saveButton;

	private OnClickListener clickListener = new BackupButtonClickListener(this);

	private ViewGroup progressContainer;

	/**
	 * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
	 */
	private Handler handler = new LocalSaveHandler(this, Looper.getMainLooper());

	public LocalSaveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* 供 unnamed 包中的任务、监听器和消息处理器使用 */

	public static Handler getHandler(LocalSaveListView view) {
		return view.handler;
	}

	public static AppInfoDbEntity getAppInfo(LocalSaveListView view) {
		return view.appInfo;
	}

	public static void setAppInfo(LocalSaveListView view, AppInfoDbEntity appInfo) {
		view.appInfo = appInfo;
	}

	public static String getSelectedPath(LocalSaveListView view) {
		return view.selectedPath;
	}

	public static void setSelectedPath(LocalSaveListView view, String selectedPath) {
		view.selectedPath = selectedPath;
	}

	/** 已勾选的记录 */
	public static List<LogFile> getLogFiles(LocalSaveListView view) {
		return view.logFiles;
	}

	public static PullToRefreshListView getListView(LocalSaveListView view) {
		return view.listView;
	}

	public static ViewGroup getProgressContainer(LocalSaveListView view) {
		return view.progressContainer;
	}

	public static Button getSaveButton(LocalSaveListView view) {
		return view.saveButton;
	}

	public static void initViewsOf(LocalSaveListView view) {
		view.initViews();
	}

	public static void loadLogFilesOf(LocalSaveListView view) {
		view.loadLogFiles();
	}

	public static void createBackupOf(LocalSaveListView view) throws PackageManager.NameNotFoundException {
		view.createBackup();
	}

	public static void restoreFromLog(LocalSaveListView view, LogFile logFile) throws PackageManager.NameNotFoundException {
		view.restoreBackup(logFile);
	}

	public static void reloadLogsOf(LocalSaveListView view) {
		view.reloadLogs();
	}

	public static void hideWindowOf(LocalSaveListView view) {
		view.hideWindow();
	}

	public static void startWaitTaskOf(LocalSaveListView view) {
		view.startWaitTask();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		progressContainer = (ViewGroup) findViewById(R.id.layout_globle_progress);

		// The progress view appears at inflation, while LoadAppInfoTask runs on its own thread.
		GlobleViewHelper.showGlobleProgressView(progressContainer);

		loadAppInfo();
	}

	@Override
	public void onViewCreated(View contentView) {
		super.onViewCreated(contentView);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		hideMenuView();
	}

	@Override
	protected void onDetachedFromWindow() {
		MasterSkinUtils.removeMasterSkinImpl(this);
		super.onDetachedFromWindow();
	}

	private void loadAppInfo() {
		new Thread(new LoadAppInfoTask(this)).start();
	}

	/**
	 * Sets up the list and the save button. Skin registration happens here, after saveButton is
	 * assigned, because setSkin uses it.
	 */
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_refresh);

		saveButton = (Button) findViewById(R.id.btn_save);

		listView.setMode(Mode.DISABLED);

		listView.hideFooterRefresh(true);

		listView.enableAutoRefreshFooter(false);

		// A 1 dp divider in pixels. Density 2.0 gives 2 px, while 0.75 truncates to 0 px.
		listView.getRefreshableView().setDividerHeight((int) (1 * getResources().getDisplayMetrics().density));

		MasterHelper.setListViewEmptyView(getContext(), listView.getRefreshableView());

		listView.setRefreshAdapter(new LogFileListAdapter(this, getContext()));

		saveButton.setOnClickListener(clickListener);
		
		MasterSkinUtils.addMasterSkinImpl(this);
	}

	/**
	 * Returns with no change when appInfo is unset or the package is not installed. Only logs for
	 * the installed versionCode are listed.
	 */
	private void loadLogFiles() {

		if (Helper.isNull(appInfo)) {
			return;
		}

		String packageName = appInfo.getPackageName();

		PackageInfo packageInfo = null;

		try {
			packageInfo = getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Helper.isNull(packageInfo)) {
			return;
		}

		String path = BackupUtils.getExtBackupDataDir().concat(File.separator).concat("log").concat(File.separator).concat(packageName).concat(File.separator).concat(String.valueOf(packageInfo.versionCode));

		File file = new File(path);
		// The directory is created if missing, so a first run lists nothing.
		if (!file.exists()) {
			file.mkdirs();
		}

		File[] logs = file.listFiles();

		List<LogFile> logFiles = new ArrayList<LogFile>();

		if (Helper.isNotEmpty(logs)) {
			for (int i = 0; i < logs.length; i++) {
				// The ".log" suffix is stripped, so "<millis>.log" becomes "<millis>". replace
				// removes every ".log" in the name.
				LogFile logFile = new LogFile(file, logs[i].getName().replace(".log", ""));
				logFiles.add(logFile);
			}
			Collections.sort(logFiles, new LogFileTimeComparator(this));
		}

		// Appends to whatever the list already holds. It does not clear it.
		listView.addItemsToFoot(logFiles);
	}

	private void restoreBackup(LogFile logFile) throws PackageManager.NameNotFoundException {

		GlobleViewHelper.showGlobleOperateView(progressContainer, getResources().getString(R.string.info_backup_restore_ongoing));

		String packageName = logFile.getPackageName();

		// Throws NameNotFoundException to the caller when the package is not installed.
		PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		if (Helper.isNull(packageInfo)) {
			return;
		}

		ApplicationInfo applicationInfo = packageInfo.applicationInfo;
		if (Helper.isNull(applicationInfo)) {
			return;
		}

		BackupConfig.Builder builder = new Builder();
		// Restore takes its directories from logFile, not from the installed app's dataDir.
		builder.setOperateType(1);
		builder.setPackageName(packageName);
		builder.setZipFileName(packageName);
		builder.setBaseBackupDataDir(logFile.getBaseBackupDataDir());
		builder.setDataDir(logFile.getDataDir());
		builder.setUid(BackupUtils.getAppUidByApplicationInfo(applicationInfo));
		BackupConfig backupConfig = builder.getBackupConfig();

		new BackupTask(backupConfig, this).execute();
	}

	private void createBackup() throws PackageManager.NameNotFoundException {

		GlobleViewHelper.showGlobleOperateView(progressContainer, getResources().getString(R.string.info_backup_create_ongoing));

		// appInfo must be set by now. Unlike loadLogFiles, there is no null check here.
		String packageName = appInfo.getPackageName();
		PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		if (Helper.isNull(packageInfo)) {
			return;
		}

		ApplicationInfo applicationInfo = packageInfo.applicationInfo;
		if (Helper.isNull(applicationInfo)) {
			return;
		}

		// Backups go to "<ext>/<package>/<versionCode>/<millis>". Logs live separately under
		// "<ext>/log/<package>/<versionCode>".
		String fileName = BackupUtils.getExtBackupDataDir().concat(File.separator).concat(packageName).concat(File.separator).concat(String.valueOf(packageInfo.versionCode)).concat(File.separator).concat(String.valueOf(System.currentTimeMillis()));

		String file = MasterHelper.getAvaiablePath(fileName);

		BackupConfig.Builder builder = new Builder();
		builder.setBaseBackupDataDir(file);
		builder.setDataDir(applicationInfo.dataDir);
		builder.setOperateType(0);
		builder.setPackageName(packageName);
		builder.setZipFileName(packageName);
		builder.setUid(BackupUtils.getAppUidByApplicationInfo(applicationInfo));

		String appName = applicationInfo.loadLabel(getContext().getPackageManager()).toString();
		builder.setAppLabel(appName);

		builder.setVersionCode(packageInfo.versionCode);
		builder.setVersionName(packageInfo.versionName);

		BackupConfig backupConfig = builder.getBackupConfig();

		new BackupTask(backupConfig, this).execute();
	}

	private void reloadLogs() {

		GlobleViewHelper.showGlobleOperateView(progressContainer, getResources().getString(R.string.info_log_reding));

		new Thread(new DeleteLogsTask(this)).start();
	}

	private void hideWindow() {
		Context context = getContext();

		// Only a PluginsWindow context is told to hide.
		if (!Helper.isNull(context) && context instanceof PluginsWindow) {
			((PluginsWindow) context).onWindowHide();
		}
	}

	private void startWaitTask() {
		Context context = getContext();

		if (!Helper.isNull(context) || context instanceof PluginsWindow) {
			new RootCheckThread(this).start();
		}
	}

	@Override
	public void onPreExcute(BackupConfig config) {

		if (Helper.isNull(config) || Helper.isNull(getContext())) {
			return;
		}

		// 0: backup, 1: restore
		switch (config.getOperateType()) {
		case 0:
			GlobleViewHelper.showGlobleOperateView(progressContainer, getResources().getString(R.string.info_backup_create_ongoing));
			break;
		case 1:
			GlobleViewHelper.showGlobleOperateView(progressContainer, getResources().getString(R.string.info_backup_restore_ongoing));
			break;
		default:
			break;
		}
	}

	@Override
	public void onPostExecute(boolean result, BackupConfig config, LogFile logFile) {

		if (Helper.isNull(config)) {
			return;
		}

		// A backup sends 1 on success and 2 on failure, and a restore sends 5 and 6.
		// LocalSaveHandler acts on these codes.
		switch (config.getOperateType()) {
		case 0:
			Message backupMessage = handler.obtainMessage();
			if (result) {
				backupMessage.what = 1;
				if (Helper.isNotNull(logFile)) {
					List<LogFile> temp = new ArrayList<LogFile>();
					temp.add(logFile);
					// A new backup's log goes at the head, while loadLogFiles appends at the foot.
					listView.addItemsToHead(temp);
					temp.clear();
				}
			} else {
				backupMessage.what = 2;
			}
			handler.sendMessage(backupMessage);
			break;
		case 1:
			Message restoreMessage = handler.obtainMessage();
			if (result) {
				restoreMessage.what = 5;
			} else {
				restoreMessage.what = 6;
			}
			handler.sendMessage(restoreMessage);
			break;
		default:
			break;
		}
	}

	@Override
	public void setSkin() {
		saveButton.setBackgroundDrawable(getSkinDrawbale("master_btn_local_save","master_bg_gift_detail_get_gift"));
		saveButton.setTextColor(getSkinColor("master_btn_local_save", "master_white_dark"));
	}
}
