/*
 * Runnable holding an InjectEventsListLayout; run calls its updateUI on whichever thread executes
 * the task, such as a Handler's.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.ui.view.InjectEventsListLayout;

/**
 * Refreshes the recording list when run.
 */
public final class DelayedUpdateTask implements Runnable {

	final InjectEventsListLayout layout;

	public DelayedUpdateTask(InjectEventsListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.updateUI();
	}

}
