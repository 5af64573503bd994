/*
 * Adapter for the vertical notice pager, which shows each notice title as a tappable TextView. It
 * reports far more pages than there are notices and maps each position back with a modulo, so the
 * pager can keep advancing and the titles repeat in a cycle. Tapping a title opens that notice's
 * detail through NoticeItemClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.entity.db.NoticeInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;
import master.com.tmiao.android.gamemaster.widget.PagerAdapter;
import master.com.tmiao.android.gamemaster.widget.VerticalViewPager;

public class NoticePagerAdapter extends PagerAdapter {

	final PluginsListLayout layout;
	
	private LayoutInflater inflater;
	
	public NoticePagerAdapter(PluginsListLayout layout) {
		this.layout = layout;
		inflater = LayoutInflater.from(layout.getContext());
	}

	@Override
	public int getCount() {
		// Reports 10000 pages per notice; for example, 3 notices give 30000 pages. An empty or
		// missing notice list gives 0 pages, so no item is created.
		return Helper.isNotEmpty(PluginsListLayout.getNotices(this.layout)) ? 10000
				* PluginsListLayout.getNotices(this.layout).size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the TextView itself as the page key, so identity comparison is
		// enough here.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The modulo wraps any position onto the list; with 3 notices, position 7 maps to index 1.
		// The list must not be empty here, which getCount guarantees by returning 0 in that case.
		final NoticeInfoDbEntity notice = (NoticeInfoDbEntity) PluginsListLayout.getNotices(this.layout).get(
				position
						% PluginsListLayout.getNotices(this.layout)
								.size());
		TextView tv = (TextView) inflater.inflate(
			R.layout.layout_plugins_list_notice_item, container, false);
		// The text colour comes from the current skin, with a second key as the fallback name.
		tv.setTextColor(layout.getSkinColor(
				"master_plugin_list_notice_text", "master_black_dark"));
		tv.setText(notice.getTitle());
		tv.setOnClickListener(new NoticeItemClickListener(this, notice));
		((VerticalViewPager) container).addView(tv);
		// The view added to the container is also the key object, which destroyItem removes and
		// isViewFromObject matches.
		return tv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((VerticalViewPager) container).removeView((View) object);
	}
}
