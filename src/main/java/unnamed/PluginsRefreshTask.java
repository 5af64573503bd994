/*
 * Runnable that refreshes the plugin list of the given layout when it runs.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;

public class PluginsRefreshTask implements Runnable {
	final PluginsListLayout layout;

	public PluginsRefreshTask(PluginsListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		PluginsListLayout.refreshPluginList(layout);
	}
}
