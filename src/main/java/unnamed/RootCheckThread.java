package unnamed;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.stericson.RootTools.RootTools;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * 用于检查用户是否已经ROOT的一个线程。
 */
public class RootCheckThread extends Thread {

	final LocalSaveListView view;

	public RootCheckThread(LocalSaveListView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		try {
			// An interrupt during this 500 ms wait skips the check entirely.
			sleep(500L);
			//正式检查用户是否拥有ROOT权限。
			if (!RootTools.isRootAvailable()) {
				((PluginsWindow) view.getContext()).sendData(MasterConstant.WindowId.PLUGINS, LaunchWindow.class, MasterConstant.WindowId.LAUNCH, MasterConstant.RequestCode.SHOW_NOROOT_TOAST, null);
			} else {
				//判断应用是否已经获取ROOT权限
				if (RootTools.isAccessGiven()) {
					// This thread only ever sets IS_ROOT to true, never false.
					PreferencesHelper.getInstance().putBoolean("IS_ROOT", true);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
