/*
 * Caches the icon, title and badge of one plugin row; PluginsAdapter.getView fills them once and
 * reuses them when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import master.com.readystatesoftware.viewbadger.BadgeView;

class PluginViewHolder {
	ImageView icon;
	TextView title;
	BadgeView badge;

	final PluginsAdapter adapter;

	PluginViewHolder(PluginsAdapter adapter) {
		this.adapter = adapter;
	}
}
