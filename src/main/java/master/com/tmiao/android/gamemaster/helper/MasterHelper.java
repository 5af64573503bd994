/*
 * Static helpers shared by the floating-window app. They cover storage paths, time and size
 * formatting, and root and ROM probes that run shell commands. They also set list empty views,
 * decode thumbnails and look up package flags in the local app table. Most methods keep no state.
 * The exceptions are a lazily cached ActivityManager, a lazily filled list of root-manager package
 * names, and the click time, click id and toast time that both fast-click checks read and write as
 * plain static fields shared by every caller. Methods that take no Context use the application
 * instance from MasterApplication.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tandy.android.fw2.utils.AppHelper;
import com.tandy.android.fw2.utils.Helper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.task.QueryInstalledPackagesTask;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class MasterHelper {

	/**
	 * Created on first use by getActivityManager and reused by every later call.
	 */
	private static ActivityManager activityManager;
	/**
	 * Time in ms of the last click seen by either fast-click check; 0 means no click yet, which
	 * turns the check off for the first click.
	 */
	private static long lastClickTime = 0L;
	/**
	 * Id of the last accepted click; -1 equals the id the overloads without an id pass, so their
	 * clicks count as the same target.
	 */
	private static int lastClickId = -1;
	/**
	 * Default window in ms; a click on a different id uses a third of it, 500 ms.
	 */
	private static long fastClickInterval = 1500L;
	/**
	 * Time the warning toast was last shown, used to show it at most once per 1800 ms.
	 */
	private static long lastToastTime = 0L;
	static final String TAG = MasterHelper.class.getSimpleName();
	/**
	 * Filled on the first call to isSuperApplication.
	 */
	private static ArrayList<String> superApplications = new ArrayList<String>();

	/**
	 * 查询已安装列表
	 */
	public static synchronized void queryInstalledPackages() {
		// synchronized covers only starting the task; the query itself runs asynchronously inside
		// QueryInstalledPackagesTask.
		new QueryInstalledPackagesTask().execute();
	}

	private static ActivityManager getActivityManager() {
		if (null == activityManager) {
			activityManager = (ActivityManager) MasterApplication.getInstance()
					.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return activityManager;
	}

	public static ComponentName getCurrentApplication() {
		// getRunningTasks(1) returns at most the foreground task; get(0) throws if the list comes
		// back empty.
		return getActivityManager().getRunningTasks(1).get(0).topActivity;
	}

	/**
	 * 返回图片存放的位置，本应用图片文件夹
	 * 
	 * @return
	 */
	public static String getSavePath() {
		// The result ends with a slash so callers can append folder names directly, as
		// getScreenShotSavePath does.
		return AppHelper.getExternalStoragePath().concat("/WoodPecker/");
	}

	/**
	 * 返回正确路径
	 * 
	 * @param path
	 * @return
	 */
	public static String getAvaiablePath(String path) {
		// 如果目录不存在则创建目录
		MasterHelper.makeDirectoryIfNessary(path);

		// 若对应的 emulated/legacy 路径存在，则优先使用该路径
		String realPath = path.replace("emulated/0", "emulated/legacy");
		// The given path is created first, so the legacy form is returned only if it already
		// exists; for example ".../emulated/0/WoodPecker/" becomes
		// ".../emulated/legacy/WoodPecker/" when that folder is present.
		if (new File(realPath).exists()) {
			return realPath;
		}
		return path;
	}

	/**
	 * 如果目录不存在则创建目录
	 * 
	 * @param dirPath
	 * @return
	 */
	public static boolean makeDirectoryIfNessary(String dirPath) {
		File folder = new File(dirPath);
		// True if the path exists or mkdirs created it with its missing parents; an existing plain
		// file at the path also gives true.
		return folder.exists() || folder.mkdirs();
	}

	/**
	 * 将秒级时间戳格式化为 yyyy-MM-dd，无法解析时原样返回
	 * 
	 * @param timeStr
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(String timeStr) {
		String timeData = timeStr;
		try {
			// Input is in seconds, hence the factor of 1000. Non-numeric input such as "abc", and
			// null, make parseLong throw NumberFormatException, so the input is returned
			// unchanged.
			timeData = formatTime("yyyy-MM-dd", Long.parseLong(timeStr) * 1000);
		} catch (NumberFormatException e) {
		}
		return timeData;
	}

	/**
	 * 格式化时间
	 * 
	 * @param pattern
	 * @param dateTakenInMilliSecs
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(String pattern, long dateTakenInMilliSecs) {
		// A new formatter is built on each call, using the device's default locale and time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		Date myDate = new Date();
		myDate.setTime(dateTakenInMilliSecs);
		return formatter.format(myDate);
	}

	public static String formatFileSize(long fileSize) {
		// Uses the application context, so the units follow the app's locale.
		return Formatter.formatFileSize(MasterApplication.getInstance(),
				fileSize);
	}

	/**
	 * 是否是MIUI5系统
	 * 
	 * @return
	 */
	public static boolean isMiuiV5System() {
		BufferedReader input = null;
		try {
			String line = null;
			// Reads the system property through the getprop command. Only the first output line is
			// compared, and an IOException gives false.
			java.lang.Process p = Runtime.getRuntime().exec(
					"getprop " + "ro.miui.ui.version.name");
			input = new BufferedReader(new InputStreamReader(
					p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
			return "V5".equals(line);
		} catch (IOException ex) {
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 通过用户等级ID 返回等级搞笑名称
	 * 
	 * @param userLevelId
	 * @return
	 */
	public static String getUserLevel(String userLevelId) {
		String levelText = null;
		int level = 0;
		try {
			// Non-numeric or null input falls back to level 0; numbers outside 0 to 9 leave
			// levelText null.
			level = Integer.parseInt(userLevelId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (level) {
		case 0:
			levelText = "随地乱搞";
			break;
		case 1:
			levelText = "初来乍搞";
			break;
		case 2:
			levelText = "闻鸡起搞";
			break;
		case 3:
			levelText = "东搞西搞";
			break;
		case 4:
			levelText = "力争上搞";
			break;
		case 5:
			levelText = "略有小搞";
			break;
		case 6:
			levelText = "一搞惊人";
			break;
		case 7:
			levelText = "一代宗搞";
			break;
		case 8:
			levelText = "终身成就搞";
			break;
		case 9:
			levelText = "东方不搞";
			break;
		}
		return levelText;
	}

	/**
	 * 用浏览器开启网页
	 * 
	 * @param context
	 * @param urlString
	 */
	public static void openUrlByBrowse(Context context, String urlString) {
		// Does nothing for an empty context or URL; otherwise the system picks an activity that
		// can view the URI.
		if (Helper.isEmpty(context) || Helper.isEmpty(urlString)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(urlString));
		context.startActivity(intent);
	}

	/**
	 * 是否为超级用户
	 * 
	 * @return
	 */
	public static boolean checkIsSuperUser() {
		boolean isSuperUser = false;
		Process process = null;
		try {
			// Starts su and sends exit. waitFor blocks until su ends, and exit code 0 means a root
			// shell was granted.
			process = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("exit\n");
			os.flush();
			int exitValue = process.waitFor();
			if (0 == exitValue) {
				isSuperUser = true;
			}
		} catch (IOException ex) {
			Log.i(TAG, ex.toString());
		} catch (InterruptedException e) {
			Log.i(TAG, e.toString());
		} finally {
			if (Helper.isNotNull(process)) {
				// Runs in every case so the su process does not outlive the call.
				process.destroy();
			}
		}
		return isSuperUser;
	}

	/**
	 * 检测手机是否ROOT true:是 false:否
	 * 
	 * @return
	 */
	public static boolean isRoot() {
		boolean isRoot = false;
		try {
			// Only checks that an su binary exists in the two standard folders; it does not run
			// it, so whether root is granted is not known here.
			if ((!new File("/system/bin/su").exists())
					&& (!new File("/system/xbin/su").exists())) {
				isRoot = false;
			} else {
				isRoot = true;
			}
		} catch (Exception e) {

		}
		return isRoot;
	}

	/**
	 * 设置ListView Empty View
	 * 
	 * @param context
	 * @param listView
	 */
	public static void setListViewEmptyView(Context context, ListView listView) {
		if (Helper.isNull(context) || Helper.isNull(listView)) {
			return;
		}
		// The empty view is added to the list's parent, which must be a ViewGroup; each call adds
		// another view.
		View emptyView = LayoutInflater.from(context).inflate(
				R.layout.include_list_empty, null);
		((ViewGroup) (listView.getParent())).addView(emptyView);
		listView.setEmptyView(emptyView);
	}

	/**
	 * Returns a downsampled bitmap, or null when opening or reading the file throws an IOException
	 * or the decoder cannot read the image.
	 */
	public static Bitmap obtainFileThumb(File file, int targetWidth,
			int targetHeight) {
		Bitmap resultBitmap = null;
		try {
			// The first decode reads only the bounds, so no pixel memory is allocated. Halving
			// continues while either half is still at least the target. For example, 4000x3000
			// with a 500x500 target halves three times and gives a scale of 8.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			FileInputStream in = new FileInputStream(file);
			BitmapFactory.decodeStream(in, null,
					options);
			in.close();

			int photoWidth = options.outWidth;
			int photoHeight = options.outHeight;
			int scale = 1;
			while (true) {
				// The OR keeps halving until both halves fall below the target, so one side of the
				// result may end up smaller than its target.
				if ((photoWidth / 2 >= targetWidth)
						|| (photoHeight / 2 >= targetHeight)) { 
					photoWidth /= 2;
					photoHeight /= 2;
					scale *= 2;
				} else {
					break;
				}
			}

			BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
			// scale is always a power of two, matching how the decoder applies inSampleSize.
			sampleOptions.inSampleSize = scale;

			in = new FileInputStream(file);
			resultBitmap = BitmapFactory.decodeStream(in, null, sampleOptions);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultBitmap;
	}

	/**
	 * 转义 SQL 字符串中的单引号
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes so a package name fits inside the quoted literals of the WHERE
		// strings below; for example a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 判断是否为游戏
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean isGame(String packageName) {
		boolean isGame = false;
		// A package counts as a game when any row has isGame=1 and isIgnored=0; several matching
		// rows give the same result.
		List<AppInfoDbEntity> list = DbHelper
				.getDb()
				.findAllByWhere(
						AppInfoDbEntity.class,
						String.format(
								"packageName='%s' AND isGame=1 AND isIgnored=0",
								escapeSql(packageName)));
		if (Helper.isNotEmpty(list)) {
			isGame = true;
		}
		return isGame;
	}

	/**
	 * 是否为已忽略
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean isIgnored(String packageName) {
		boolean isIgnored = false;
		// Checks only isIgnored=1, whatever the isGame value.
		List<AppInfoDbEntity> list = DbHelper
				.getDb()
				.findAllByWhere(
						AppInfoDbEntity.class,
						String.format(
								"packageName='%s' AND isIgnored=1",
								escapeSql(packageName)));
		if (Helper.isNotEmpty(list)) {
			isIgnored = true;
		}
		return isIgnored;
	}
	
	/**
	 * 是否为网游 
	 * @param packageName
	 * @return
	 */
	public static boolean isNetworkGame(String packageName) {
		boolean isNetworkGame = false;
		// isclouddata is compared with the quoted string '1'.
		List<AppInfoDbEntity> list = DbHelper
				.getDb()
				.findAllByWhere(
						AppInfoDbEntity.class,
						String.format(
								"packageName='%s' AND isclouddata='1'",
								escapeSql(packageName)));
		if (Helper.isNotEmpty(list)) {
			isNetworkGame = true;
		}
		return isNetworkGame;
	}

	/**
	 * 跳转到本应用的系统详情设置界面
	 * 
	 * @param context
	 */
	@SuppressLint("InlinedApi")
	public static void switchToSettingWindowPermission(Context context) {
		try {
			Intent intent = new Intent();
			// Needed because callers may pass a context that is not an Activity, such as a
			// floating window service.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// From API 9 the app details screen is opened with a package: URI. Older releases
			// start InstalledAppDetails directly, and that screen reads the package from extra
			// "pkg" on Froyo and from "com.android.settings.ApplicationPkgName" before it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				Uri uri = Uri.fromParts("package", context.getPackageName(),
						null);
				intent.setData(uri);
			} else {
				String appPkgName = Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO ? "pkg"
						: "com.android.settings.ApplicationPkgName";
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClassName("com.android.settings",
						"com.android.settings.InstalledAppDetails");
				intent.putExtra(appPkgName, context.getPackageName());
			}
			// Any failure here, such as no matching activity, is only printed.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否可以用来点击
	 * @param lastTimeStr
	 * @return true可以点击；false不可以点击
	 */
	public static boolean isClickTimeDisabled(String lastTimeStr) {
		// Despite the name, true means clicking is allowed. Null or non-numeric input allows it,
		// and it turns false only within 30 minutes after lastTimeStr in epoch ms. For example 10
		// minutes ago gives false and 40 minutes ago gives true.
		boolean isdisabled = true;
		if(!Helper.isNull(lastTimeStr)){
			//点击时间锁定
			final Long CLICK_INTERVAL = 30 * 60 * 1000L;
			try {
				if((System.currentTimeMillis() - Long.parseLong(lastTimeStr))<CLICK_INTERVAL){
					isdisabled=false;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return isdisabled;
	}

	public static String getEncryptKey(String encryptKey) {
		// Null or empty input is returned as is; otherwise it is Base64-decoded to a string.
		return !Helper.isEmpty(encryptKey)?Helper.decodeToStringByBase64(encryptKey):encryptKey;
	}

	/**
	 * 是否快速点击；如是，则弹出提示
	 * @return
	 */
	public static boolean isFastDoubleClick(Context context) {
		// Passes id -1, so back-to-back clicks without an id use the full 1500 ms window.
		return isFastDoubleClick(-1, fastClickInterval, context);
	}
	/**
	 * 是否快速点击；如是，不弹出提示
	 * @return
	 */
	public static boolean isFastDoubleClick_NoToast(Context context) {
		return isFastDoubleClick_NoToast(-1, fastClickInterval, context);
	}

	/**
	 * 是否快速点击；如是，则弹出提示
	 * @param clickId
	 * @param context 
	 * @return
	 */
	public static boolean isFastDoubleClick(int clickId, Context context) {
		return isFastDoubleClick(clickId, fastClickInterval, context);
	}

	/**
	 * 是否快速点击；切换点击时，时间间隔缩短为三分之一；如是，则弹出提示
	 * @param clickId
	 * @param fastinterval
	 * @param context 
	 * @return
	 */
	public static boolean isFastDoubleClick(int clickId, long fastinterval, Context context) {
		// A click on the same id as the last accepted one is fast within fastinterval; on another
		// id it is fast only within a third. With 1500, id 3 then id 5 after 400 ms is fast (400 <
		// 500), after 600 ms it is not. A fast click still moves lastClickTime forward, so
		// repeated taps extend the lockout, while lastClickId changes only on accepted clicks.
		// context is cast to PluginsWindow for the toast.
		final long CLICK_INTERVAL = fastinterval;
		long currentTime = System.currentTimeMillis();
		// abs keeps the interval positive if the system clock was set back.
		long interval = Math.abs(currentTime - lastClickTime);
		if(lastClickId!=clickId){
			if (0 < lastClickTime && interval < CLICK_INTERVAL/3) {
				long toastInterval = currentTime-lastToastTime;
				
				if (toastInterval > 1800) {
					MasterToastHelper.showToastAtWindow((PluginsWindow) context, "点击太快了哦");
					lastToastTime = currentTime;
				}

				lastClickTime = currentTime;
				return true;
			}
		}else{
			if (0 < lastClickTime && interval < CLICK_INTERVAL) {
				long toastInterval = currentTime-lastToastTime;
				if (toastInterval > 1800) {
					MasterToastHelper.showToastAtWindow((PluginsWindow) context, "点击太快了哦！");
					lastToastTime = currentTime;
				}

				lastClickTime = currentTime;
				return true;
			}
		}
		// An accepted click records its time and id for the next check.
		lastClickTime = currentTime;
		lastClickId = clickId;
		return false;
	}
	
	/**
	 * 是否快速点击；切换点击时，时间间隔缩短为三分之一；如是，不弹出提示
	 * @param clickId
	 * @param fastinterval
	 * @param context 
	 * @return
	 */
	public static boolean isFastDoubleClick_NoToast(int clickId, long fastinterval, Context context) {
		// Reads and writes the same static fields as isFastDoubleClick, so the two variants
		// throttle each other. No toast is shown, but lastToastTime is still updated.
		final long CLICK_INTERVAL = fastinterval;
		long currentTime = System.currentTimeMillis();
		long interval = Math.abs(currentTime - lastClickTime);
		if(lastClickId!=clickId){
			if (0 < lastClickTime && interval < CLICK_INTERVAL/3) {
				long toastInterval = currentTime-lastToastTime;
				
				if (toastInterval > 1800) {
					lastToastTime = currentTime;
				}

				lastClickTime = currentTime;
				return true;
			}
		}else{
			if (0 < lastClickTime && interval < CLICK_INTERVAL) {
				long toastInterval = currentTime-lastToastTime;
				if (toastInterval > 1800) {
					lastToastTime = currentTime;
				}

				lastClickTime = currentTime;
				return true;
			}
		}
		lastClickTime = currentTime;
		lastClickId = clickId;
		return false;
	}

	/**
	 * 过滤字符串
	 * @param findString
	 * @return
	 */
	public static String filterString(String findString) {
        // Trims, removes ASCII letters, digits, dots, underscores and slashes, then trims again; "
        // com.x/游戏 " gives "游戏". A null argument throws.
        return findString.trim().replaceAll("[0-9a-zA-Z\\._/]", "").trim();
	}

	/**
	 * 判断是否为超级用户类应用
	 * @param packageName
	 * @return
	 */
	public static boolean isSuperApplication(String packageName) {
		// The list is filled once on the first call; the match is by exact, case-sensitive package
		// name.
		if (superApplications.size() == 0) {
			superApplications.add("com.kingroot.kinguser");
			superApplications.add("eu.chainfire.supersu");
			superApplications.add("com.dianxinos.superuser");
		}
		if (superApplications.size() > 0) {
			for (String app : superApplications) {
				if (app.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 设置ListView Empty View
	 * 
	 * @param context
	 * @param listView
	 */
	public static void setListViewEmptyShowView(Context context, ListView listView) {
		// Uses the launcher icon as the empty image.
		setListViewEmptyShowView(context, listView, R.drawable.ic_launcher);
	}
	/**
	 * 设置ListView Empty View
	 * 
	 * @param context
	 * @param listView
	 */
	public static void setListViewEmptyShowView(Context context, ListView listView, int resid) {
		if (!Helper.isNull(context) && !Helper.isNull(listView)) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// 18 dp converted to pixels; for example density 2.0 gives 36 px.
			int padding = (int) (18 * context.getResources().getDisplayMetrics().density);
			imageView.setPadding(padding, padding, padding, padding);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageResource(resid);
			imageView.setBackgroundResource(R.drawable.ic_empty_bg_selector);
			// The parent must be a ViewGroup; the ListView shows the image only while its adapter
			// is empty.
			ViewGroup parent = (ViewGroup) listView.getParent();
			parent.addView(imageView);
			listView.setEmptyView(imageView);
		}
	}
}
