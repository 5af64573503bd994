/*
 * Shows short toast-like messages inside the app's floating windows by placing a PopupWindow over
 * the plugins window, or over the launch window when the plugins window is not open. The popup is
 * centred with Gravity.CENTER plus an offset computed for the launch window. A
 * PopupDismissRunnable posted on the host window closes it after the duration.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.PopupDismissRunnable;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class MasterToastHelper {

	/**
	 * 在悬浮窗显示使用一个PopupWindow的Toast
	 * @param window
	 * @param text
	 */
	public static void showToastAtWindow(StandOutWindow window, String text) {
		// Default duration of 1500 ms.
		showToastAtWindow(window, text, 1500);
	}

	/**
	 * 在悬浮窗显示使用一个PopupWindow的Toast
	 * @param window
	 * @param text
	 * @param duration
	 */
	public static void showToastAtWindow(StandOutWindow window, String text, int duration) {
		Window showWindow = window.getWindow(MasterConstant.WindowId.PLUGINS);
		if(Helper.isNull(showWindow)){
			showWindow = window.getWindow(MasterConstant.WindowId.LAUNCH);
		}
		// A popup needs the window token of an attached window; without one the message is
		// dropped.
		if(Helper.isNull(showWindow) || Helper.isNull(showWindow.getWindowToken())){
			return;
		}
		// The window is passed as the layout parent but the view is not attached, so its layout
		// params are resolved from it.
		TextView tv = (TextView) LayoutInflater.from(window).inflate(R.layout.masker, showWindow, false);
		tv.setText(text);
		PopupWindow pw = new PopupWindow(tv);
		pw.setTouchable(true);
		pw.setOutsideTouchable(true);
		pw.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		pw.setAnimationStyle(R.style.FadeAnimation); // impose our own animation
		pw.setContentView(tv);
		int[] offset = calculateToastOffset(showWindow);
		pw.showAtLocation(showWindow, Gravity.CENTER, offset[0], offset[1]);
		showWindow.postDelayed(new PopupDismissRunnable(pw), duration);
	}
	
	/**
	 * For a plugins window the offset stays (0, 0). Otherwise it is the screen centre minus the
	 * window's screen position minus half of getRight and getBottom, which act as width and height
	 * here. For example a 1080x1920 screen with the window at (100, 200), right 300 and bottom 400
	 * gives (540-100-150, 960-200-200) = (290, 560).
	 */
	private static int[] calculateToastOffset(Window showWindow) {
		int[] offset = new int[] {0, 0};
        DisplayMetrics displayMetrics = showWindow.getContext().getResources().getDisplayMetrics();
		int measuredWidth = displayMetrics.widthPixels;
		int measuredHeight = displayMetrics.heightPixels;
        
		int[] windowOnScreenXY = new int[] {0, 0};
		showWindow.getLocationOnScreen(windowOnScreenXY);

		if(!(showWindow.getContext() instanceof PluginsWindow)){
			//launch 悬浮窗口
			offset[0] = measuredWidth / 2 - windowOnScreenXY[0] - (showWindow.getRight() / 2);
			offset[1] = measuredHeight / 2 - windowOnScreenXY[1] - (showWindow.getBottom() / 2);
		}
		return offset;
	}
}
