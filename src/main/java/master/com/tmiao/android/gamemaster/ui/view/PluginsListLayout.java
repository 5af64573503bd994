/*
 * Builds the plugin panel's home page: a grid of plugins for the foreground game and a vertical
 * pager of notices that scrolls itself. Each attach calls reload, which rebuilds the list from
 * local plugin records that are not allocated and fires three requests. Allocated plugins returned
 * by the server are stored and appended; notices replace the pager's content and restart a Timer.
 * Clicks dispatch on the plugin id: some actions run here and the rest go to the hosting
 * PluginsWindow, which the code takes to be the view's context. Detaching stops the timer, and
 * helpers in the unnamed package read state through the static accessors.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;
import com.tandy.android.fw2.utils.PreferencesHelper;
import com.tallarix.woodpecker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.NoticeInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.NoticeInfoListRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.PluginAllocationInfoListRespEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuItem;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import master.com.tmiao.android.gamemaster.widget.VerticalViewPager;

import unnamed.ConfigResponseListener;
import unnamed.MemoryClearTask;
import unnamed.NoticeInfoListTypeToken;
import unnamed.NoticePagerAdapter;
import unnamed.PagerAutoScrollTask;
import unnamed.PluginAllocationTypeToken;
import unnamed.PluginsAdapter;
import unnamed.PluginsPagerHandler;
import unnamed.PluginsRefreshTask;
import unnamed.PluginsListRootCheckThread;

/**
 * 插件面板首页：当前游戏的插件列表、公告
 */
public class PluginsListLayout extends BasePageItemView implements AdapterView.OnItemClickListener, ResponseListener {

	/** 公告自动滚动的间隔 */
	private static final long NOTICE_SCROLL_PERIOD = 4000L;

	/**
	 * Items the grid shows, in order: local non-allocated plugins first, then allocated ones as
	 * the response arrives. onItemClick indexes it by grid position, so it has to match the
	 * adapter's rows.
	 */
	private List<PluginInfoDbEntity> plugins = new ArrayList<PluginInfoDbEntity>();
	/**
	 * Replaced rather than cleared, both on a notice response and in hideNotices.
	 */
	private List<NoticeInfoDbEntity> notices = new ArrayList<NoticeInfoDbEntity>();
	/**
	 * Record for the foreground game, looked up by package name; it can be null when none is
	 * stored, which onItemClick checks.
	 */
	private AppInfoDbEntity appInfo;
	private Handler noticeHandler = new PluginsPagerHandler(this);
	/**
	 * Non-null only while notices auto-scroll; stopNoticeScroll cancels it and sets it back to
	 * null.
	 */
	private Timer noticeTimer;
	private PluginsAdapter adapter;
	private VerticalViewPager noticePager;
	/**
	 * Ensures the settings item is added only once, even when onCreateOptionsMenu runs again.
	 */
	private boolean menuCreated;

	public PluginsListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static List getPlugins(PluginsListLayout layout) {
		return layout.plugins;
	}

	public static List getNotices(PluginsListLayout layout) {
		return layout.notices;
	}

	public static Handler getNoticeHandler(PluginsListLayout layout) {
		return layout.noticeHandler;
	}

	public static AppInfoDbEntity getAppInfo(PluginsListLayout layout) {
		return layout.appInfo;
	}

	public static void refreshPluginList(PluginsListLayout layout) {
		// Only notifies the adapter; callers change plugins first.
		layout.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 首页没有上一页
		getMasterMenuView().getHomeMenu().setVisibility(View.GONE);
		noticePager = (VerticalViewPager) findViewById(R.id.master_page_container_pager);
		GridView gridView = (GridView) findViewById(R.id.grv_card_plugin_list);
		adapter = new PluginsAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// The background root check is started only when the stored IS_ROOT flag is not true.
		if (!PreferencesHelper.getInstance().getBoolean("IS_ROOT")) {
			new PluginsListRootCheckThread(this).start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reloads on every attach, so switching games shows the new game's plugins.
		reload();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopNoticeScroll();
	}

	@Override
	public void onCreateOptionsMenu(MasterMenuView view) {
		if (!menuCreated) {
			menuCreated = true;
			MasterMenuItem.Builder builder = new MasterMenuItem.Builder();
			builder.setMenuDrawable(getSkinDrawbale("master_btn_setting"));
			builder.setMenuId(R.id.imb_menu_setting);
			ArrayList<MasterMenuItem> items = new ArrayList<MasterMenuItem>();
			items.add(builder.getMasterMenuItem());
			view.addCustomMenuItem(items);
		}
	}

	@Override
	public boolean onOptionsMenuItemClick(int id) {
		if (id == R.id.imb_menu_setting) {
			((PluginsWindow) getContext()).switchToNextPage(R.layout.master_view_setting);
			return true;
		}
		return super.onOptionsMenuItemClick(id);
	}

	/**
	 * 读取当前游戏的插件，并向服务器请求分配的插件、配置和公告
	 */
	@Override
	public void reload() {
		// Everything below is keyed by the package of the application currently in the foreground.
		String packageName = MasterHelper.getCurrentApplication().getPackageName();
		appInfo = DbHelper.getDb().findById(packageName, AppInfoDbEntity.class);
		plugins.clear();
		for (PluginInfoDbEntity plugin : DbHelper.getDb().findAll(PluginInfoDbEntity.class)) {
			// Records flagged 1 as allocated are left out here; only the allocation response
			// appends them, so an allocated plugin missing from that response is not shown.
			if (plugin.getIsAllocation() != 1) {
				plugins.add(plugin);
			}
		}
		adapter.notifyDataSetChanged();
		// Three independent requests: allocation and notice answers come back here, config answers
		// go to ConfigResponseListener, and their order is not fixed.
		RequestDataHelper.requestAllocationPlugin(packageName, this);
		RequestDataHelper.requestMasterConfig(packageName, new ConfigResponseListener());
		RequestDataHelper.requestFloatNoticeList(packageName, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position indexes plugins directly.
		PluginInfoDbEntity plugin = plugins.get(position);
		String pluginId = plugin.getPluginId();
		PluginsWindow window = (PluginsWindow) getContext();
		if ("SCREEN_SHOT".equals(pluginId)) {
			// 隐藏面板后由悬浮窗截屏
			LaunchWindow.isCLickToShot = true;
			window.hide(MasterConstant.WindowId.PLUGINS);
			window.sendData(MasterConstant.WindowId.PLUGINS, LaunchWindow.class, MasterConstant.WindowId.LAUNCH, MasterConstant.RequestCode.TAKE_SCREEN_SHOT, null);
		} else if ("CLEAN_MEMORY".equals(pluginId)) {
			post(new MemoryClearTask(this));
		} else if ("CHANGE_LOGO_SIZE".equals(pluginId)) {
			changeLogoSize(window, plugin);
		} else {
			// SCAN_MEMORY clears its new-plugin preference and is then still passed to the window.
			if ("SCAN_MEMORY".equals(pluginId)) {
				PreferencesHelper.getInstance().putBoolean("IS_SCANMEM_PLUGIN_NEW", false);
				adapter.notifyDataSetChanged();
			} else if (Helper.isNotNull(appInfo) && ("STRATEGY".equals(pluginId) || "NOTICE".equals(pluginId))) {
				// 记录点击时间，一段时间内不再显示角标
				String now = String.valueOf(System.currentTimeMillis());
				AppInfoDbEntity.Builder builder = new AppInfoDbEntity.Builder(appInfo);
				if ("STRATEGY".equals(pluginId)) {
					builder.setStrategyClickTime(now);
				} else {
					builder.setNoticeClickTime(now);
				}
				DbHelper.getDb().update(appInfo);
				adapter.notifyDataSetChanged();
			}
			// Every plugin other than the three handled above reaches the window's
			// onPluginClicked.
			window.onPluginClicked(pluginId);
		}
	}

	/**
	 * 在大小两种悬浮图标之间切换，记录在插件信息中，下次创建悬浮窗时使用
	 */
	private void changeLogoSize(PluginsWindow window, PluginInfoDbEntity plugin) {
		// The current icon name decides the direction: the small name switches to big, and any
		// other value, including null, switches to small.
		boolean toBig = "master_plugin_icon_2small".equals(plugin.getIconResName());
		plugin.setIconResName(toBig ? "master_plugin_icon_2big" : "master_plugin_icon_2small");
		// Stored first so the choice is kept for the next time the floating window is created.
		DbHelper.getDb().update(plugin);
		// getDimension returns pixels as a float, which the cast truncates.
		int size = (int) getResources().getDimension(toBig
				? R.dimen.master_launch_window_logo_size_big : R.dimen.master_launch_window_logo_size_small);
		Bundle data = new Bundle();
		data.putInt("LOGO_WIDTH", size);
		data.putInt("LOGO_HEIGHT", size);
		data.putString("LOGO_RES", toBig ? "master_ic_window_logo" : "master_ic_window_logo_small");
		window.sendData(MasterConstant.WindowId.PLUGINS, LaunchWindow.class, MasterConstant.WindowId.LAUNCH, MasterConstant.RequestCode.CHANGE_LOGO_SIZE, data);
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		if (requestCode == MasterConstant.QT.QT_21001) {
			PluginAllocationInfoListRespEntity resp = (PluginAllocationInfoListRespEntity) JsonHelper
					.fromJson(result, new PluginAllocationTypeToken(this).getType());
			// An empty or unparseable allocation leaves the list as reload built it.
			if (Helper.isNull(resp) || Helper.isEmpty(resp.getData())) {
				return false;
			}
			// Each entry goes through keepAllocatedPlugin, so a stored record that is not older
			// than the server copy is the one shown.
			for (PluginInfoDbEntity allocated : resp.getData()) {
				plugins.add(keepAllocatedPlugin(allocated));
			}
			// The grid refresh is posted to the view's queue.
			post(new PluginsRefreshTask(this));
		} else if (requestCode == MasterConstant.QT.QT_1017) {
			NoticeInfoListRespEntity resp = (NoticeInfoListRespEntity) JsonHelper
					.fromJson(result, new NoticeInfoListTypeToken(this).getType());
			if (Helper.isNull(resp) || Helper.isEmpty(resp.getData())) {
				hideNotices();
				return false;
			}
			notices = resp.getData();
			noticePager.setAdapter(new NoticePagerAdapter(this));
			noticePager.setVisibility(View.VISIBLE);
			// The old timer is stopped first, so repeated notice responses never leave two timers
			// running.
			stopNoticeScroll();
			noticeTimer = new Timer();
			// First scroll after 4000 ms, then every 4000 ms; the task runs on the Timer's own
			// thread, not the UI thread.
			noticeTimer.schedule(new PagerAutoScrollTask(this), NOTICE_SCROLL_PERIOD, NOTICE_SCROLL_PERIOD);
		}
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
		// Only notice errors change the page; allocation errors are ignored.
		if (requestCode == MasterConstant.QT.QT_1017) {
			hideNotices();
		}
		// Returns false for every error.
		return false;
	}

	/**
	 * 当前游戏没有公告：停止滚动，隐藏公告栏，不留上一个游戏的公告
	 */
	private void hideNotices() {
		stopNoticeScroll();
		notices = new ArrayList<NoticeInfoDbEntity>();
		noticePager.setAdapter(null);
		noticePager.setVisibility(View.GONE);
	}

	/**
	 * 保存分配的插件；已保存的插件只在版本更新时更新，保留本地的设置
	 */
	private PluginInfoDbEntity keepAllocatedPlugin(PluginInfoDbEntity allocated) {
		// The stored record is looked up by plugin id.
		PluginInfoDbEntity kept = DbHelper.getDb().findById(allocated.getPluginId(), PluginInfoDbEntity.class);
		if (Helper.isNull(kept)) {
			DbHelper.getDb().save(allocated);
		} else if (allocated.getVersion() > kept.getVersion()) {
			DbHelper.getDb().update(allocated);
		} else {
			return kept;
		}
		return allocated;
	}

	private void stopNoticeScroll() {
		if (Helper.isNotNull(noticeTimer)) {
			// Cancelled and nulled, so a second call does nothing.
			noticeTimer.cancel();
			noticeTimer = null;
		}
	}
}
