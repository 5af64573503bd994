/*
 * TimerTask that sends message 0 to the layout's notice handler on each run. The message is sent
 * to the handler's thread, so the timer thread never touches views itself.
 */
package unnamed;

import java.util.TimerTask;

import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;

public class PagerAutoScrollTask extends TimerTask {

	final PluginsListLayout layout;

	public PagerAutoScrollTask(PluginsListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		PluginsListLayout.getNoticeHandler(layout).obtainMessage(0)
				.sendToTarget();
	}
}
