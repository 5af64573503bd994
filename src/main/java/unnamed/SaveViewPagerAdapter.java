/*
 * Pages a SaveView between two fixed views. The constructor inflates them by layout name, and they
 * are kept for the adapter's whole life. instantiateItem detaches a page from any earlier parent
 * before adding it to the container, so the same View object can be shown again after the pager
 * has removed or moved it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import master.com.tmiao.android.gamemaster.ui.view.SaveView;

public class SaveViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> pages = new ArrayList<View>();

	final SaveView saveView;

	public SaveViewPagerAdapter(SaveView saveView) {
		this.saveView = saveView;

		pages.add(SaveView.callInflateLayout(saveView, "master_local_save_vp_item"));
		pages.add(SaveView.callInflateLayout(saveView, "master_online_save_vp_item"));
	}

	@Override
	public int getItemPosition(Object object) {
		// A view that is not one of the pages reports POSITION_NONE, which tells the pager to drop
		// it.
		int index = pages.indexOf(object);
		if (index == -1) {
			return POSITION_NONE;
		}
		return index;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			// A View can have only one parent, and adding one that is still attached elsewhere
			// throws, so it is detached first.
			if (this.pages.get(position).getParent() == null) {
				container.addView(pages.get(position), 0);
			} else {
				((ViewGroup)this.pages.get(position).getParent()).removeView(this.pages.get(position));
				container.addView(pages.get(position), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page objects are the views themselves, so identity comparison is enough.
		return view == object;
	}

}
