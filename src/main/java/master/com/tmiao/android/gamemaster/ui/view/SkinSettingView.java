/*
 * Shows a grid of skins fetched from the server and downloads a chosen skin package through the
 * bundled download manager. On attach it shows the progress view and requests the skin list for
 * the current page. It also registers for skin changes and starts observing the download cursor,
 * and detach undoes the observer and the registration. Server answers come back through
 * onResponseSuccess and onResponseError, keyed by request code: the list answer rebuilds skinList,
 * and the download-address answer enqueues a hidden download. The static accessors hand the
 * private state to the helper classes that receive this view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.AppHelper;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;
import com.tandy.android.fw2.utils.NetworkHelper;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tallarix.woodpecker.R;

import java.io.File;
import java.util.ArrayList;

import master.com.handmark.pulltorefresh.library.PullToRefreshGridView;
import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.resp.SkinItemRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.SkinRespEntity;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.skin.MasterChangableSkinImpl;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;

import unnamed.SkinChangeObserver;
import unnamed.SkinListAdapter;
import unnamed.SkinLoadTask;
import unnamed.SkinRespTypeToken;

/**
 * 皮肤设置界面
 */
public class SkinSettingView extends BasePageItemView 
		implements ResponseListener, MasterChangableSkinImpl{

	private SkinListAdapter adapter;
	private ArrayList<SkinItemRespEntity> skinList = new ArrayList<SkinItemRespEntity>();

	private FinalBitmap imageLoader;
	private String cachePath = AppHelper.getBaseCachePath() + "skin/1";

	private DownloadManager downloadManager;
	private Cursor cursor;
	private SkinChangeObserver cursorObserver = new SkinChangeObserver(this);
	
	private PullToRefreshGridView gridView;
	private Button downloadButton;
	private ViewGroup container;
	/**
	 * Starts at 1 and is sent with every list request; helpers change it through setPage.
	 */
	private int page = 1;

	// Accessors used by the helper classes in the unnamed package
	public static int getPage(SkinSettingView view) {
		return view.page;
	}

	/**
	 * Returns the stored value so a caller can assign and use the page in one expression.
	 */
	public static int setPage(SkinSettingView view, int page) {
		view.page = page;
		return page;
	}

	public static Button setDownloadButton(SkinSettingView view, Button button) {
		view.downloadButton = button;
		return button;
	}

	public static Cursor getCursor(SkinSettingView view) {
		return view.cursor;
	}

	public static SkinListAdapter getAdapter(SkinSettingView view) {
		return view.adapter;
	}

	public static DownloadManager getDownloadManager(SkinSettingView view) {
		return view.downloadManager;
	}

	public static String getCachePath(SkinSettingView view) {
		return view.cachePath;
	}

	public static FinalBitmap getImageLoader(SkinSettingView view) {
		return view.imageLoader;
	}

	public static ViewGroup getContainer(SkinSettingView view) {
		return view.container;
	}
	
	public SkinSettingView(Context context) {
		super(context);
		downloadManager = new DownloadManager(context.getContentResolver(), context.getPackageName());
		// One cursor is opened per view and shared with the adapter; it stays null-checked because
		// the query result may be null.
		cursor = downloadManager.query(new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true));
		imageLoader = FinalBitmap.create(context);
		imageLoader.configLoadfailImage(R.drawable.default_banner);
		imageLoader.configLoadingImage(R.drawable.default_banner);
	}

	/** For the layout master_setting_skin. */
	public SkinSettingView(Context context, AttributeSet attrs) {
		// Delegates to the one-argument constructor, so the XML attributes are not read and the
		// content always comes from onCreateView.
		this(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		// Inflated without a parent; the base class adds it below the menu with its own layout
		// params.
		return inflater.inflate(R.layout.vw_skin_list, null);
	}

	@Override
	public void onViewCreated(View view) {
		container = (ViewGroup)view.findViewById(R.id.container);
		gridView = (PullToRefreshGridView)view.findViewById(R.id.gridview);
		// The adapter gets the same skinList and cursor objects, so clearing and refilling the
		// list followed by notifyDataSetChanged shows the new entries.
		adapter = new SkinListAdapter(this, getContext(), skinList, cursor);
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		GlobleViewHelper.showGlobleProgressView(this);
		// The request is sent before the network check, so with no network the error view replaces
		// the progress view while the request still goes out.
		RequestDataHelper.requestSkinList(page, MasterConstant.SKIN_VERSION, this);
		if(!NetworkHelper.isNetworkAvailable(getContext())){
			GlobleViewHelper.showGlobleErrorView(this);
		}
		MasterSkinUtils.addMasterSkinImpl(this);
		if(cursor != null){
			cursor.registerContentObserver(cursorObserver);
			// Runs the observer once right after registering, so its work happens without waiting
			// for the first cursor change.
			cursorObserver.onChange(false);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(cursor != null){
			cursor.unregisterContentObserver(cursorObserver);
		}
		MasterSkinUtils.removeMasterSkinImpl(this);
	}

	@Override
	public void setSkin() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void reload() {
		super.reload();
		// 显示全局加载view
		GlobleViewHelper.showGlobleProgressView(this);
		// new Handler() binds to the calling thread's looper; SkinLoadTask runs there 100 ms
		// later, after the progress view is shown.
		new Handler().postDelayed(new SkinLoadTask(this), 100);
	}
	
	@Override
	public boolean onResponseSuccess(int requestCode, String responseStr, Object... args) {
		switch (requestCode) {
		//获取皮肤列表
		case MasterConstant.QT.QT_1402:
			SkinRespEntity entity = JsonHelper.fromJson(responseStr, new SkinRespTypeToken(this).getType());
			// A null entity or null data list shows the error view and a toast; the existing grid
			// contents are left as they were.
			if (Helper.isNull(entity) || Helper.isNull(entity.getData())) {
				GlobleViewHelper.showGlobleErrorView(this);
				ToastHelper.showToast("获取皮肤列表失败");
			} else {
				GlobleViewHelper.hideGlobleProgressView(this);				
				SkinItemRespEntity defaultSkin = new SkinItemRespEntity();
				defaultSkin.setTitle("默认皮肤");
				defaultSkin.setFilesize(0);
				defaultSkin.setCode("default");
				// The list is rebuilt on every answer: the default skin (code "default", size 0)
				// first, then the server entries.
				skinList.clear();
				skinList.add(defaultSkin);
				skinList.addAll(entity.getData());
				adapter.notifyDataSetChanged();
			}
			break;
		case MasterConstant.QT.QT_20002:
			try {
				JSONObject object = new JSONObject(responseStr);
				String url = object.getJSONObject("data").getString("downurl");
				// Takes everything after the last slash, e.g. "a/b/skin.zip" gives "skin.zip"; a
				// URL with no slash gives lastIndexOf -1, so the whole string is used.
				String name = url.substring(url.lastIndexOf("/") + 1, url.length());
				File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    			// Removes a previous file of the same name in the public Downloads folder before
    			// the new download is directed to that name.
    			if(file.exists()){
    				file.delete();
    			}
    			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
    			request.setDescription("skin downloading ...");
    			//通知栏不显示下载框
    			request.setShowRunningNotification(false);
    			//下载框不显示
    			request.setVisibleInDownloadsUi(false);
    			//开始下载
    			long id = downloadManager.enqueue(request);
    			// The button's tag holds the long id returned by enqueue.
    			downloadButton.setTag(id);
			} catch (Exception e) {
				e.printStackTrace();
				ToastHelper.showToast("获取皮肤包下载地址出错");
			}
			break;
		}
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String responseStr, VolleyError error, Object... args) {
		switch (requestCode) {
		case MasterConstant.QT.QT_1402:
			GlobleViewHelper.showGlobleErrorView(this);
			break;
		case MasterConstant.QT.QT_20002:
			ToastHelper.showToast("获取皮肤包下载地址出错");
			break;
		}
		return true;
	}
	
}
