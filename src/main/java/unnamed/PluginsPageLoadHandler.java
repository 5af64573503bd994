/*
 * Handler on the given looper that takes a layout name from msg.obj, inflates it for the plugins
 * window and switches to it as the next page. Without an adapter or a name, it shows an error
 * toast at the window instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginsPageLoadHandler extends Handler {

    final PluginsWindow window;

    public PluginsPageLoadHandler(PluginsWindow window, Looper looper) {
        super(looper);
        this.window = window;
    }

    @Override
    public void handleMessage(Message msg) {
        String mName = (String) msg.obj;
        // A null or empty name and a missing adapter both lead to the toast branch; obj must be a
        // String or null for the cast above.
        if (!Helper.isNull(PluginsWindow.getPluginAdapter(this.window)) && !Helper.isEmpty(mName)) {
            // 生成Page
            View newView = PluginsWindow.inflateLayoutOf(this.window, mName);
            // 跳转Page
            this.window.switchToNextPage(newView);
        } else {
            // 提示找不到页面，处理错误
            MasterToastHelper.showToastAtWindow(this.window, "内部错误，找不到页面");
        }
    }
}
