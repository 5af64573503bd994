/*
 * Feeds the plugin rows of a PluginsListLayout. It reads the plugin list and the app info through
 * static accessors on that layout on each call. getView picks the icon source for each entity and
 * applies skin colours and drawables. It then branches on the plugin id to build a two-line title
 * and to decide whether the badge on the icon shows a number, the word "new", or nothing. The
 * count helpers fall back to 0 when the layout has no app info.
 */
package unnamed;

import com.tallarix.woodpecker.R;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.lang.ref.WeakReference;

import master.com.readystatesoftware.viewbadger.BadgeView;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;
import master.net.tsz.afinal.FinalBitmap;

/**
 * 插件列表VIEW布局适配器
 */
public class PluginsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private WeakReference<PluginsListLayout> layoutRef;
	/**
	 * One bitmap loader serves every row. The constructor configures it to show the default plugin
	 * icon when an image fails to load.
	 */
	private FinalBitmap bitmapLoader;

	final PluginsListLayout pluginsLayout;

	public PluginsAdapter(PluginsListLayout pluginsLayout, PluginsListLayout layout) {
		this.pluginsLayout = pluginsLayout;
		this.inflater = LayoutInflater.from(pluginsLayout.getContext());
		this.layoutRef = new WeakReference<PluginsListLayout>(layout);
		this.bitmapLoader = FinalBitmap.create(pluginsLayout.getContext());
		this.bitmapLoader.configLoadfailImage(R.drawable.master_ic_plugin_default);
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null plugin list counts as empty, so the list shows no rows.
		if (Helper.isNotNull(PluginsListLayout.getPlugins(pluginsLayout))) {
			count = PluginsListLayout.getPlugins(pluginsLayout).size();
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;

		if (Helper.isNotNull(PluginsListLayout.getPlugins(pluginsLayout))) {
			item = PluginsListLayout.getPlugins(pluginsLayout).get(position);
		}

		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PluginViewHolder holder = null;

		PluginInfoDbEntity entity = (PluginInfoDbEntity) PluginsListLayout.getPlugins(pluginsLayout)
				.get(position);

		if (view == null) {
			holder = new PluginViewHolder(this);
			// The row is inflated against the parent without being attached, so it keeps the
			// list's layout parameters.
			view = inflater.inflate(R.layout.master_plugin_list_item, parent, false);
			holder.icon = (ImageView) view.findViewById(R.id.master_plugin_list_item_image);
			holder.title = (TextView) view.findViewById(R.id.master_plugin_list_item_text);

			// The badge is created only for a new row and anchored to its icon. Recycled rows
			// reuse it, which is why its text and visibility are set again on every bind below.
			holder.badge = new BadgeView(pluginsLayout.getContext(), holder.icon);
			holder.badge.setGravity(Gravity.CENTER);
			holder.badge.setTextSize(12);
			holder.badge.setBadgeMargin(-2, 0);
			holder.badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			holder.badge.setBackgroundResource(R.drawable.master_ic_dot_bg_enable);

			view.setTag(holder);
		} else {
			holder = (PluginViewHolder) view.getTag();
		}

		// A flag value of 1 loads the icon from the entity's URL through the bitmap loader. Any
		// other value uses a skin drawable named by the entity.
		if (1 == entity.getIsAllocation()) {
			bitmapLoader.display(holder.icon, entity.getIconUrl());
		} else {
			holder.icon.setImageDrawable(pluginsLayout.getSkinDrawbale(entity.getIconResName()));
		}

		// The colour and the badge background are looked up by name from the skin on every bind,
		// so a skin change shows up as rows are redrawn.
		holder.title.setTextColor(pluginsLayout.getSkinColor("master_plugin_list_item_text",
				"master_black_dark"));

		holder.badge.setBackgroundDrawable(pluginsLayout.getSkinDrawbale("master_bg_badge",
				"master_ic_dot_bg_enable"));

		if ("GIFT".equals(entity.getPluginId())) {
			StringBuilder title = new StringBuilder(entity.getName());
			// For a gift count of 5 the title is the entity name, a line break, then "5个".
			title.append(String.format("\n%s个", getGiftCount()));
			holder.title.setText(title.toString());

			int dayCount = getGiftDayCount();
			// The badge shows the daily count only when it is positive; a count of 0 hides it.
			if (dayCount > 0) {
				holder.badge.setText(String.valueOf(dayCount));
				holder.badge.show();
			} else {
				holder.badge.hide();
			}
		} else if ("STRATEGY".equals(entity.getPluginId())) {
	
			StringBuilder title = new StringBuilder(entity.getName());
			title.append(String.format("\n%s个", getStrategyCount()));
			holder.title.setText(title.toString());

			int dayCount = getStrategyDayCount();
			// Unlike the gift badge, the strategy badge also needs
			// MasterHelper.isClickTimeDisabled to accept the stored strategy click time.
			if (dayCount > 0 && MasterHelper.isClickTimeDisabled(PluginsListLayout.getAppInfo(pluginsLayout).getStrategyClickTime())) {
				holder.badge.setText(String.valueOf(dayCount));
				holder.badge.show();
			} else {
				holder.badge.hide();
			}

		} else if ("NOTICE".endsWith(entity.getPluginId())) {

			StringBuilder title = new StringBuilder(entity.getName());
			title.append(String.format("\n%s个", getNoticeCount()));
			holder.title.setText(title.toString());

			int dayCount = getNoticeDayCount();
			// Follows the same rule as the strategy row, using the notice counts and the notice
			// click time.
			if (dayCount > 0 && MasterHelper.isClickTimeDisabled(PluginsListLayout.getAppInfo(pluginsLayout).getNoticeClickTime())) {
				holder.badge.setText(String.valueOf(dayCount));
				holder.badge.show();
			} else {
				holder.badge.hide();
			}

		}else if ("SCAN_MEMORY".endsWith(entity.getPluginId())) {

			StringBuilder title = new StringBuilder(entity.getName());
			title.append("\n");
			holder.title.setText(title.toString());
			
			// The preference defaults to true, so the badge reads "new" until something stores
			// false under this key.
			boolean isFirstScanMem = PreferencesHelper.getInstance().getBoolean("IS_SCANMEM_PLUGIN_NEW",true);
			if(isFirstScanMem){
				holder.badge.setText("new");
				holder.badge.show();
			}else{
				holder.badge.hide();
			}

		}else {
			// Other plugins get their name followed by an empty second line, like the counted rows
			// have a second line, and their badge is always hidden.
			StringBuilder title = new StringBuilder(entity.getName());
			title.append("\n");
			holder.title.setText(title.toString());
			holder.badge.hide();
		}

		return view;
	}

	/**
	 * Each count helper reads one field of the layout's app info and returns 0 when there is no
	 * app info, so titles read "0个" until it is present.
	 */
	private int getGiftCount() {
		int count = 0;
		if (Helper.isNotNull(PluginsListLayout.getAppInfo(pluginsLayout))) {
			count = PluginsListLayout.getAppInfo(pluginsLayout).getGiftCount();
		}

		return count;
	}

	private int getGiftDayCount() {
		int count = 0;
		if (Helper.isNotNull(PluginsListLayout.getAppInfo(pluginsLayout))) {
			count = PluginsListLayout.getAppInfo(pluginsLayout).getGiftDayCount();
		}

		return count;
	}

	private int getStrategyDayCount() {
		int count = 0;
		if (Helper.isNotNull(PluginsListLayout.getAppInfo(pluginsLayout))) {
			count = PluginsListLayout.getAppInfo(pluginsLayout).getStrategyDayCount();
		}

		return count;
	}

	private int getStrategyCount() {
		int count = 0;
		if (Helper.isNotNull(PluginsListLayout.getAppInfo(pluginsLayout))) {
			count = PluginsListLayout.getAppInfo(pluginsLayout).getStrategyCount();
		}

		return count;
	}

	private int getNoticeDayCount() {
		int count = 0;
		if (Helper.isNotNull(PluginsListLayout.getAppInfo(pluginsLayout))) {
			count = PluginsListLayout.getAppInfo(pluginsLayout).getNoticeDayCount();
		}

		return count;
	}

	private int getNoticeCount() {
		int count = 0;
		if (Helper.isNotNull(PluginsListLayout.getAppInfo(pluginsLayout))) {
			count = PluginsListLayout.getAppInfo(pluginsLayout).getNoticeCount();
		}

		return count;
	}
}
