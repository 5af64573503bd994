package unnamed;

import android.view.View;

/**
 * Runs the root check on a new thread; the result arrives as 3 or 4.
 */
class LocalSaveRootCheckListener implements View.OnClickListener {

	final LocalSaveHandler handler;

	LocalSaveRootCheckListener(LocalSaveHandler localSaveHandler) {
		this.handler = localSaveHandler;
	}

	@Override
	public void onClick(View v) {
		new Thread(new SuperUserCheckTask(this)).start();
	}
}
