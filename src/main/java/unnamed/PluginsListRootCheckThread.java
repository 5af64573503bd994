/*
 * After a 500 ms pause this thread asks RootTools whether root exists and whether access is
 * granted. Granted access is stored in preferences, and every other outcome goes through the
 * PluginsWindow that hosts the layout. AppDriver.shutDown interrupts it so that a check from one
 * test cannot toast into the next.
 */
package unnamed;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.stericson.RootTools.RootTools;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginsListRootCheckThread extends Thread {

	/**
	 * getContext() must return the PluginsWindow service, since the no-root branches cast it;
	 * AppDriver.giveOwnContext makes that hold under Robolectric.
	 */
	final PluginsListLayout layout;
	
	public PluginsListRootCheckThread (PluginsListLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void run() {
		// An interruption during the 500 ms wait skips the root check entirely.
		try {
			sleep(500L);
			// No root, and root without granted access, send the same message to LaunchWindow.
			// Only granted access sets IS_ROOT.
			if (!RootTools.isRootAvailable()) {
				((PluginsWindow) layout.getContext()).sendData(
					MasterConstant.WindowId.PLUGINS,
					LaunchWindow.class, MasterConstant.WindowId.LAUNCH,
					MasterConstant.RequestCode.SHOW_NOROOT_TOAST, null);
			} else if (RootTools
					.isAccessGiven()) {
				PreferencesHelper.getInstance().putBoolean(
					"IS_ROOT", true);
			} else {
				((PluginsWindow) layout.getContext()).sendData(
					MasterConstant.WindowId.PLUGINS,
					LaunchWindow.class, MasterConstant.WindowId.LAUNCH,
					MasterConstant.RequestCode.SHOW_NOROOT_TOAST, null);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
