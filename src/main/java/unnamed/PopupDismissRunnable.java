/*
 * Dismisses the given popup window when run, so closing can be scheduled for later.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissRunnable implements Runnable {

	final PopupWindow popup;
	
	public PopupDismissRunnable(PopupWindow pop){
		popup = pop;
	}
	
	@Override
	public void run() {
		popup.dismiss();
	}

}
