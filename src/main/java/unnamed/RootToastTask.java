/*
 * Shows the no-root toast in the plugin window for its RootCheckTask.
 */
package unnamed;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

class RootToastTask implements Runnable {

	final RootCheckTask owner;

	RootToastTask(RootCheckTask task) {
		owner = task;
	}

	@Override
	public void run() {
		// Uses the owner's context, which must be a PluginsWindow for the cast to succeed.
		MasterToastHelper.showToastAtWindow((PluginsWindow) owner.context,
				owner.context.getString(R.string.no_root_phone));
	}

}
