/*
 * Click listener that dismisses the popup window it was given, whichever view was clicked.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

public class PopupDismissClickListener implements View.OnClickListener {

    final LaunchWindow window;
    final PopupWindow popup;

    public PopupDismissClickListener(LaunchWindow window, PopupWindow popupWindow) {
        this.window = window;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
