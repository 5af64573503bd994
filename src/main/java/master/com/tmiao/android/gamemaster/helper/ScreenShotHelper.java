/*
 * Takes screenshots through a root shell and shows them in a popup over the floating window.
 * takeScreenShotWithRoot queues screencap, and the listener gets the outcome through
 * CommandScreenShot. Its return value covers only setup: 0 when queued, 1 when root is unavailable
 * or denied, -3 on shell I/O error or timeout. Files go to a per-day folder under the app's save
 * path. anchorView, set by initView, is the view the preview pops up over; screenShotFinish clears
 * it with the running flag and timer so a later initView can set a new one.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.exceptions.RootDeniedException;
import master.com.stericson.RootTools.execution.CommandScreenShot;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class ScreenShotHelper {

	private static int resultCode;
	private static boolean screenShotRunning;
	private static Timer timer;
	private static TimerTask timerTask;
	private static View anchorView;

	public static void initView(View view) {
		// Only the first view is kept; later calls are ignored until screenShotFinish clears it.
		if (Helper.isEmpty(anchorView)) {
			anchorView = view;
		}
	}

	public static int takeScreenShotWithRoot(String filePath,
			TakeScreenShotService.ResultListener listener) {
		try {
			if (!RootTools.isRootAvailable()) {
				resultCode = 1;
				return resultCode;
			}
			if (!RootTools.isAccessGiven()) {
				resultCode = 1;
				return resultCode;
			}
			// screencap -p writes a PNG image to the given path.
			String command = String.format("/system/bin/screencap -p %s",
					filePath);

			CommandScreenShot cmdSS = new CommandScreenShot(0, listener,
					command);
			// getShell(true) asks RootTools for a root shell, which can throw when root is denied
			// or the shell times out.
			RootTools.runShellCommand(RootTools.getShell(true), cmdSS);
		} catch (IOException e) {
			e.printStackTrace();
			resultCode = -3;
			return resultCode;
		} catch (TimeoutException e) {
			e.printStackTrace();
			resultCode = -3;
			return resultCode;
		} catch (RootDeniedException e) {
			e.printStackTrace();
			resultCode = 1;
			return resultCode;
		}
		// 0 means only that the command was submitted, not that the file exists yet.
		return 0;
	}

	public static String getScreenShotSavePath() {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(MasterHelper.getSavePath()).append("ScreenShot/")
				.append(getToday()).append(File.separator);
		return MasterHelper.getAvaiablePath(sBuilder.toString());
	}

	public static String getToday() {
		// Uses the device's default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		return format.format(calendar.getTime());
	}

	public static void showScreenShotBrowse(File screenShotFile) {
		// Needs initView to have run and the anchor to still be attached to a window.
		if (!Helper.isNull(anchorView)
				&& !Helper.isNull(anchorView.getWindowToken())) {
			PopupWindow pw = GalleryBrowseHelper.getPictureBrowserPopWindow(
					anchorView.getContext(), screenShotFile, null, false);
			if (!Helper.isNull(pw)) {
				int[] offset = calculateBrowsePosition(anchorView);
				pw.showAtLocation(anchorView, Gravity.CENTER, offset[0],
						offset[1]);
			}
		}
	}

	/**
	 * Same centring math as MasterToastHelper, applied only when the anchor's context is a
	 * LaunchWindow; otherwise the offset is (0, 0).
	 */
	private static int[] calculateBrowsePosition(View showWindow) {
		int[] offset = new int[] { 0, 0 };
		DisplayMetrics displayMetrics = showWindow.getContext().getResources()
				.getDisplayMetrics();
		int measuredWidth = displayMetrics.widthPixels;
		int measuredHeight = displayMetrics.heightPixels;

		int[] windowOnScreenXY = new int[] { 0, 0 };
		showWindow.getLocationOnScreen(windowOnScreenXY);

		if (!(showWindow.getContext() instanceof PluginsWindow)
				&& showWindow.getContext() instanceof LaunchWindow) {
			offset[0] = measuredWidth / 2 - windowOnScreenXY[0]
					- (showWindow.getRight() / 2);
			offset[1] = measuredHeight / 2 - windowOnScreenXY[1]
					- (showWindow.getBottom() / 2);
		}
		return offset;
	}

	/**
	 * Each field is checked before it is reset, so repeated calls change nothing further.
	 */
	public static void screenShotFinish() {
		if (screenShotRunning) {
			screenShotRunning = false;
		}
		if (Helper.isNotNull(timerTask)) {
			timerTask.cancel();
			timerTask = null;
		}
		if (Helper.isNotNull(timer)) {
			timer.cancel();
			timer = null;
		}
		if (Helper.isNotNull(anchorView)) {
			anchorView = null;
		}
	}

}
