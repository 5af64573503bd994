/*
 * Handler that moves the notice pager forward by one page on every message, whatever its what
 * value, and reapplies the skin background each time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;
import master.com.tmiao.android.gamemaster.widget.VerticalViewPager;

public class PluginsPagerHandler extends Handler {
	final PluginsListLayout layout;

	public PluginsPagerHandler(PluginsListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		VerticalViewPager pager=(VerticalViewPager) layout
				.findViewById(R.id.master_page_container_pager);
		pager.setBackgroundDrawable(layout.getSkinDrawbale(
				"master_bg_plugin_list_notice", "master_white_light"));
		// Moves to the next page with smooth scrolling. Because the adapter reports 10000 pages
		// per notice, repeated steps keep cycling through the titles.
		pager
				.setCurrentItem(
						pager.getCurrentItem() + 1,
						true);
	}
}
