/*
 * Handler that switches the launch window's logo background between two images, chosen by the
 * message's what value. Which pair of images is used depends on whether the window's logo resource
 * name is the transparent one.
 */
package unnamed;

import com.tallarix.woodpecker.R;

import android.os.Handler;
import android.os.Message;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

public class LaunchWindowHandler extends Handler {

    final LaunchWindow window;

    public LaunchWindowHandler(LaunchWindow window) {
        this.window = window;
    }

    @Override
    public void handleMessage(Message msg) {
        // This is checked again on each message, so a change to logoResName shows on the next
        // message.
        boolean isTransparent = "master_ic_window_logo_transparent".equals(this.window.logoResName);
        // With the transparent name, what 0 sets master_ic_window_logo and 1 sets
        // master_ic_window_logo_transparent; otherwise 0 and 1 set the small logo and its
        // transparent form. Any other value does nothing.
        switch (msg.what) {
            case 0:
                this.window.getWindow(MasterConstant.WindowId.LAUNCH).findViewById(R.id.master_launch_view_logo).setBackgroundResource(isTransparent ? R.drawable.master_ic_window_logo : R.drawable.master_ic_window_logo_small);
                break;
            case 1:
                this.window.getWindow(MasterConstant.WindowId.LAUNCH).findViewById(R.id.master_launch_view_logo).setBackgroundResource(isTransparent ? R.drawable.master_ic_window_logo_transparent : R.drawable.master_ic_window_logo_small_transparent);
                break;
        }
    }
}
