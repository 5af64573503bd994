/*
 * Sends an empty message with what 0 to the given handler each time it runs.
 */
package unnamed;

import android.os.Handler;

public final class EmptyMessageRunnable implements Runnable {

	final Handler messageHandler;
	
	public EmptyMessageRunnable(Handler handler){
		messageHandler = handler;
	}
	
	@Override
	public void run() {
		messageHandler.sendEmptyMessage(0);
	}

}
