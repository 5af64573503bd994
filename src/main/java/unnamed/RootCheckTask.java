package unnamed;

import android.content.Context;
import android.os.Handler;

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
			Thread.sleep(500L);
			if (!RootTools.isRootAvailable()) {
				// The no-argument Handler binds to the calling thread's Looper, so this thread
				// must have one.
				new Handler().post(new RootToastTask(this));
			} else if (RootTools.isAccessGiven()) {
				// When root exists but access is not granted, IS_ROOT is left unchanged.
				PreferencesHelper.getInstance().putBoolean(
						"IS_ROOT", true);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
