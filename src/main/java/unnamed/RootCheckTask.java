/*
 * Checks root on the device after a short delay. Without root it posts a toast to the main thread;
 * with root and granted access it stores "IS_ROOT" as true, which the restore button later reads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.stericson.RootTools.RootTools;

public final class RootCheckTask implements Runnable {

	final Context context;

	public RootCheckTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			// The 500 ms sleep blocks the calling thread, so this task is meant to run off the
			// main thread.
			Thread.sleep(500L);
			if (!RootTools.isRootAvailable()) {
				// The toast is shown on the main thread.
				new Handler(Looper.getMainLooper()).post(new RootToastTask(this));
			} else if (RootTools.isAccessGiven()) {
				// The flag is written only when root exists and access is granted. If root exists
				// but access is refused, nothing is stored and no toast is shown.
				PreferencesHelper.getInstance().putBoolean(
						"IS_ROOT", true);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
