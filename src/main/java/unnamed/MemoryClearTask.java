/*
 * Runnable that calls MemoryHelper.clearMemory with the plugin list layout's context; the caller
 * decides when and on which thread it runs.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.helper.MemoryHelper;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;

public class MemoryClearTask implements Runnable {
	final PluginsListLayout layout;

	public MemoryClearTask(PluginsListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		MemoryHelper.clearMemory(layout.getContext());
	}
}
