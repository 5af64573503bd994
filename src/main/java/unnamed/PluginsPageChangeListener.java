/*
 * Page-change listener for the plugins pager. It tells a page when scrolling settles on it and,
 * after each scroll callback, schedules a message to the window's pluginHandler.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final PluginsWindow window;

    public PluginsPageChangeListener(PluginsWindow window) {
        this.window = window;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // An offset of 0 means the pager rests exactly on the position. Page 0 is skipped, and any
        // other page must be a BasePageItemView for the cast.
        if (positionOffset == 0.0f && position != 0) {
            ((BasePageItemView) this.window.getPositionView(position)).onScrollFinish();
        }
        // This runs on every scroll callback, so a single drag posts many tasks, each 250 ms
        // later.
        new Handler().postDelayed(new PluginsPageRefreshTask(this), 250);
    }

}
