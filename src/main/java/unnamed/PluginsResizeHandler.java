/*
 * Handler that resizes the plugins window on every message it receives, whatever the message
 * holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginsResizeHandler extends Handler {

    final PluginsWindow window;

    public PluginsResizeHandler(PluginsWindow window) {
        this.window = window;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.window.resizeWindow();
    }
}
