/*
 * Lists the online saves of one game and restores a chosen one. onFinishInflate sets up the
 * pull-to-refresh list, opens a cursor over all downloads and starts OnlineSaveAppInfoTask on a
 * worker thread; helpers in the unnamed package reach this view's state through the static
 * accessors. Page requests go through requestSaveList, which records requestingPage so the
 * response can commit it to pageIndex. Picking an item opens a confirmation dialog. restoreSave
 * then builds a restore config, shows a blocking dialog and asks for the download address. While
 * the download runs, saveDataObserver is registered on the download cursor, and
 * onDownloadStatusChanged unzips the package and runs BackupTask once the status reports an end
 * state.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.tallarix.woodpecker.R;
import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import master.com.handmark.pulltorefresh.library.adapter.AbstractRefreshAdapter;
import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.backup.BackupConfig;
import master.com.tmiao.android.gamemaster.backup.BackupTask;
import master.com.tmiao.android.gamemaster.backup.BackupTask.BackupCallBack;
import master.com.tmiao.android.gamemaster.backup.BackupUtils;
import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameSaveItemRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameSaveListRespEntity;
import master.com.tmiao.android.gamemaster.helper.DownLoadHelper;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.helper.LoadSaveDialogHelper;
import master.com.tmiao.android.gamemaster.skin.MasterZipUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

import unnamed.CancelButtonClickListener;
import unnamed.DismissDialogTask;
import unnamed.GameSaveListTypeToken;
import unnamed.OnlineSaveAppInfoTask;
import unnamed.OnlineSaveHandler;
import unnamed.OnlineSaveRefreshListener;
import unnamed.RestoreProgressTask;
import unnamed.RestoreResultTask;
import unnamed.RootButtonClickListener;
import unnamed.RootCheckTask;
import unnamed.SaveDataObserver;

/**
 * 在线存档：列出服务器上前台游戏的存档（1300，分页），点选后取下载地址（20000），
 * 下载存档包，解压后经 BackupTask 恢复到游戏的数据目录。
 */
public class OnlineSavaListView extends BasePageItemView implements ResponseListener, BackupCallBack,
		AdapterView.OnItemClickListener {

	/** requestGameOnLineSaveList 每页的条数 */
	private static final int PAGE_SIZE = 20;

	/**
	 * Package of the game whose saves are listed; set from outside through setGamePackageName and
	 * needed by restoreSave to find the game's data directory.
	 */
	private String gamePackageName;

	/**
	 * Game record whose GId keys every list request; requestSaveList dereferences it, so it must
	 * be set before the first page is requested.
	 */
	private AppInfoDbEntity appInfo;

	private Handler appInfoHandler = new OnlineSaveHandler(this);

	/**
	 * The progress, error and empty views are shown inside this container rather than over the
	 * whole page.
	 */
	private ViewGroup containerView;

	/**
	 * Its adapter is an OnlineSaveAdapter, which onResponseSuccess reads back as an
	 * AbstractRefreshAdapter of save items.
	 */
	private PullToRefreshListView listView;

	/** 已载入的页 */
	private int pageIndex = 1;

	/** 正在请求的页 */
	private int requestingPage = 1;

	/**
	 * Save chosen in onItemClick; restoreSave and the download step read its download area and
	 * name, so both assume an item was clicked first.
	 */
	private GameSaveItemRespEntity selectedSave;

	/** 下载存档时的等待框 */
	private Dialog dialog;

	/**
	 * Cursor over every download in the shared download manager, opened once in onFinishInflate;
	 * the status and local file are read from it, and the observer is registered on it.
	 */
	private Cursor downloadCursor;

	/**
	 * Column positions are looked up once here so helpers can read rows without resolving names
	 * again.
	 */
	private int idColumnIndex;

	private int statusColumnIndex;

	/**
	 * -1 means no save download is running; set when the download starts and reset to -1 when it
	 * reaches an end state.
	 */
	private long downloadId = -1;

	/**
	 * Last status seen for the download, written by helpers through setDownloadStatus; -1 until
	 * one has been recorded.
	 */
	private int downloadStatus = -1;

	/** 恢复选中存档的配置 */
	private BackupConfig restoreConfig;

	private SaveDataObserver saveDataObserver = new SaveDataObserver(this);

	public OnlineSavaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* 供 unnamed 包中的任务、监听器和消息处理器使用 */

	public static ViewGroup getContainerView(OnlineSavaListView view) {
		return view.containerView;
	}

	public static void restoreSave(OnlineSavaListView view) throws PackageManager.NameNotFoundException {
		view.restoreSave();
	}

	/** 没有 root 权限时在后台再查一次，仍没有就提示 */
	public static void checkIsSuperUser(Context context) {
		new Thread(new RootCheckTask(context)).start();
	}

	public static int getNextPageParams(OnlineSavaListView view) {
		// Page after the last committed one: with pageIndex 3 the next request is for page 4.
		return view.pageIndex + 1;
	}

	public static int buildPageParams(OnlineSavaListView view, int page) {
		// Returns the page unchanged; the view argument is not used.
		return page;
	}

	public static int getRequestParams(OnlineSavaListView view) {
		return view.pageIndex;
	}

	public static void requestSaveList(OnlineSavaListView view, int page) {
		// Recorded before the request so the response handler knows which page it answers;
		// pageIndex only moves when a page arrives successfully.
		view.requestingPage = page;
		RequestDataHelper.requestGameOnLineSaveList(String.valueOf(view.appInfo.getGId()), page, view);
	}

	public static void setGamePackageName(OnlineSavaListView view, String packageName) {
		view.gamePackageName = packageName;
	}

	public static String getGamePackageName(OnlineSavaListView view) {
		return view.gamePackageName;
	}

	public static void setAppInfo(OnlineSavaListView view, AppInfoDbEntity appInfo) {
		view.appInfo = appInfo;
	}

	public static AppInfoDbEntity getAppInfo(OnlineSavaListView view) {
		return view.appInfo;
	}

	public static Handler getAppInfoHandler(OnlineSavaListView view) {
		return view.appInfoHandler;
	}

	public static void showNoSaveView(OnlineSavaListView view) {
		GlobleViewHelper.showGlobelEmptyView(view.containerView);
	}

	public static Dialog getDialog(OnlineSavaListView view) {
		return view.dialog;
	}

	public static void setDialog(OnlineSavaListView view, Dialog dialog) {
		view.dialog = dialog;
	}

	public static Cursor getDownloadCursor(OnlineSavaListView view) {
		return view.downloadCursor;
	}

	public static int getIdColumnIndex(OnlineSavaListView view) {
		return view.idColumnIndex;
	}

	public static long getDownloadId(OnlineSavaListView view) {
		return view.downloadId;
	}

	public static int getDownloadStatus(OnlineSavaListView view) {
		return view.downloadStatus;
	}

	public static void setDownloadStatus(OnlineSavaListView view, int status) {
		view.downloadStatus = status;
	}

	public static int getStatusColumnIndex(OnlineSavaListView view) {
		return view.statusColumnIndex;
	}

	public static void onDownloadStatusChanged(OnlineSavaListView view) {
		view.onDownloadStatusChanged();
	}

	public static PullToRefreshListView getListView(OnlineSavaListView view) {
		return view.listView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		containerView = (ViewGroup) findViewById(R.id.layout_globle_progress);
		listView = (PullToRefreshListView) findViewById(R.id.lv_refresh);
		listView.setRefreshAdapter(new OnlineSaveAdapter(getContext()));
		listView.setOnRefreshListener(new OnlineSaveRefreshListener(this));
		// Paging is driven only by pull-to-refresh; the footer stays hidden until a full page
		// arrives.
		listView.enableAutoRefreshFooter(false);
		listView.hideFooterRefresh(true);
		listView.getRefreshableView().setOnItemClickListener(this);

		// 下载的存档不在下载列表中显示，所以查全部下载
		downloadCursor = DownLoadHelper.getDownloadManager().query(new DownloadManager.Query());
		// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
		// download cursor must expose both _id and status.
		idColumnIndex = downloadCursor.getColumnIndexOrThrow("_id");
		statusColumnIndex = downloadCursor.getColumnIndexOrThrow("status");

		// The progress view stays up until the first page response hides it.
		GlobleViewHelper.showGlobleProgressView(containerView);
		// The app info lookup runs off the UI thread.
		new Thread(new OnlineSaveAppInfoTask(this)).start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		hideMenuView();
	}

	@Override
	public void reload() {
		GlobleViewHelper.showGlobleProgressView(containerView);
		// Requests the page that was last committed, not page 1: after page 3 has loaded, a reload
		// asks for page 3 again.
		requestSaveList(this, pageIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that are not save items are ignored.
		if (!(item instanceof GameSaveItemRespEntity)) {
			return;
		}
		selectedSave = (GameSaveItemRespEntity) item;
		// The progress view is shown while the confirm dialog is up; the listeners handed to the
		// dialog decide what happens next.
		GlobleViewHelper.showGlobleProgressView(containerView);
		LoadSaveDialogHelper.showSaveConfirmDialog(getContext(), new RootButtonClickListener(this),
				new CancelButtonClickListener(this), selectedSave);
	}

	/**
	 * 取选中存档的下载地址，应答后下载；游戏未安装时抛出
	 */
	private void restoreSave() throws PackageManager.NameNotFoundException {
		// This lookup throws before the config is built or any dialog is shown, so nothing is
		// half-started when the game is not installed.
		ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(gamePackageName, 0);
		// 存档包解压到缓存目录，再从那里恢复
		restoreConfig = new BackupConfig.Builder().setOperateType(1).setPackageName(gamePackageName)
				.setBaseBackupDataDir(new File(getContext().getCacheDir(), "online_save").getPath())
				.setDataDir(applicationInfo.dataDir)
				.setUid(BackupUtils.getAppUidByApplicationInfo(applicationInfo)).getBackupConfig();

		ProgressDialog progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage("正在下载存档。。。");
		progressDialog.setCancelable(false);
		// The dialog is placed in a system-alert window, which requires the app to hold the system
		// alert window permission.
		progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		progressDialog.show();
		// Kept in the field so it can be fetched through getDialog and dismissed later.
		dialog = progressDialog;

		// The answer arrives with QT_20000 in onResponseSuccess or onResponseError.
		RequestDataHelper.requestDownloadGameSaveUrl(selectedSave.getDownloadArea(), this);
	}

	/**
	 * 下载结束（8 成功，16 失败）时关掉等待框，成功则解压存档包再恢复；暂停（4）时等它继续
	 */
	private void onDownloadStatusChanged() {
		// Any other status, including the initial -1, is ignored and the observer stays
		// registered.
		if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL && downloadStatus != DownloadManager.STATUS_FAILED) {
			return;
		}
		// Unregistering first means only one end state is acted on for each download.
		downloadCursor.unregisterContentObserver(saveDataObserver);
		// 之后的通知不再对应本次下载
		downloadId = -1;
		if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
			String dir = restoreConfig.getBaseBackupDataDir();
			try {
				// The extraction directory is emptied first so files from an earlier package
				// cannot mix into this restore.
				BackupUtils.deleteFile(new File(dir));
				// local_uri holds a URI string and getPath turns it into a file path for unzip;
				// the value comes from whichever row the cursor is positioned on, so that row must
				// be this download's.
				MasterZipUtils.unzip(Uri.parse(downloadCursor.getString(
						downloadCursor.getColumnIndexOrThrow("local_uri"))).getPath(), dir);
				// The dialog is closed before the restore starts; BackupTask then reports through
				// onPreExcute and onPostExecute.
				post(new DismissDialogTask(this));
				new BackupTask(restoreConfig, this).execute();
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached on STATUS_FAILED or after an IOException.
		restoreFailed();
	}

	private void restoreFailed() {
		// Both tasks are posted, so they run on the view's queue in order: first the dialog task,
		// then RestoreResultTask with result false.
		post(new DismissDialogTask(this));
		post(new RestoreResultTask(this, restoreConfig, false));
	}

	@Override
	public void onPreExcute(BackupConfig config) {
		// BackupTask callbacks are handed to the view's message queue rather than acting directly.
		post(new RestoreProgressTask(this, config));
	}

	@Override
	public void onPostExecute(boolean result, BackupConfig config, LogFile logFile) {
		post(new RestoreResultTask(this, config, result));
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		switch (requestCode) {
		case MasterConstant.QT.QT_1300:
			// The refresh spinner and progress view are cleared whether or not the response
			// parses.
			listView.onRefreshComplete();
			GlobleViewHelper.hideGlobleProgressView(containerView);
			GameSaveListRespEntity resp = JsonHelper.fromJson(result,
					new GameSaveListTypeToken(this).getType());
			// An unparseable response or missing data counts as an empty page, so it still ends
			// paging and can show the empty view.
			List<GameSaveItemRespEntity> saves = Helper.isNull(resp) || Helper.isNull(resp.getData())
					? new ArrayList<GameSaveItemRespEntity>() : resp.getData();
			// The requested page becomes the committed one only now that it has arrived.
			pageIndex = requestingPage;
			AbstractRefreshAdapter<GameSaveItemRespEntity> adapter =
					(AbstractRefreshAdapter<GameSaveItemRespEntity>) listView.getRefreshAdapter();
			// Page 1 replaces the list and later pages append, so pulling to refresh page 1 drops
			// the old items.
			if (pageIndex == 1) {
				adapter.getItemList().clear();
			}
			listView.addItemsToFoot(saves);
			// 不足一页即没有下一页
			listView.hideFooterRefresh(saves.size() < PAGE_SIZE);
			// Counted after the append, so the empty view shows only when the whole list is empty,
			// not just this page.
			if (adapter.getCount() == 0) {
				showNoSaveView(this);
			}
			break;
		case MasterConstant.QT.QT_20000:
			String url;
			try {
				// Any parse failure, including missing data or a missing downurl, ends the restore
				// through restoreFailed.
				url = new JSONObject(result).getJSONObject("data").getString("downurl");
			} catch (Exception e) {
				restoreFailed();
				break;
			}
			// 先登记再下载，不漏掉下载的任何变化
			downloadCursor.registerContentObserver(saveDataObserver);
			// The returned id is kept so helpers can find this download's row through
			// getDownloadId.
			downloadId = DownLoadHelper.startDownloadGameSave(getContext(), null, selectedSave.getName(), url);
			break;
		}
		// Returns true for every request code.
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
		switch (requestCode) {
		case MasterConstant.QT.QT_1300:
			listView.onRefreshComplete();
			// A failed later page keeps the current list; only a failed first page replaces it
			// with the error view, which is given this view.
			if (requestingPage == 1) {
				GlobleViewHelper.showGlobleErrorView(containerView, this);
			}
			break;
		case MasterConstant.QT.QT_20000:
			// A failed address request ends the restore with the same cleanup as a failed
			// download.
			restoreFailed();
			break;
		}
		return true;
	}

	/**
	 * 在线存档列表：名称和说明
	 */
	private static class OnlineSaveAdapter extends AbstractRefreshAdapter<GameSaveItemRespEntity> {

		OnlineSaveAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when there is none to reuse.
			if (Helper.isNull(convertView)) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.master_item_online_save, null);
			}
			GameSaveItemRespEntity save = getItem(position);
			((TextView) convertView.findViewById(R.id.txv_game_save_name)).setText(save.getName());
			((TextView) convertView.findViewById(R.id.txv_game_save_description)).setText(save.getTake());
			return convertView;
		}
	}
}
