/*
 * Pager adapter over an in-memory list of views for the plugins window, starting with one page.
 * Pages are added at the end or removed by index, and each change calls notifyDataSetChanged so
 * the pager checks positions again through getItemPosition. Each view is also its page's key
 * object.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginPagerAdapter extends PagerAdapter {

    final PluginsWindow window;
    /**
     * List order equals pager position, and the static getter returns this same list.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();

    public static ArrayList getPageViews(PluginPagerAdapter adapter) {
        return adapter.pageViews;
    }

    public PluginPagerAdapter(PluginsWindow window, View pageView) {
        this.window = window;
        this.pageViews.add(pageView);
    }

    @Override
    public int getItemPosition(Object object) {
        // A view no longer in the list gets POSITION_NONE, which makes the pager drop it. A kept
        // view reports its current index, so after page 1 is removed the old page 2 reports 1.
        int index = pageViews.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {

            // A view may have only one parent, so a view still attached elsewhere is removed from
            // that parent before being added at child index 0. Exceptions are printed and the view
            // is returned anyway.
            if (pageViews.get(position).getParent() == null) {
                container.addView(pageViews.get(position), 0);
            } else {
                ((ViewGroup) pageViews.get(position).getParent()).removeView(pageViews.get(position));
                container.addView(pageViews.get(position), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageViews.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; it stays in the list and can be added again
        // later.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // add a view to the ViewPager
    public void addPage(View v) {

        pageViews.add(v);
        notifyDataSetChanged();
    }

    public View getPage(int num) {
        // An index outside the list throws, as ArrayList.get does.
        return pageViews.get(num);
    }

    // remove a view from the ViewPager
    public void removePage(int num) {
        // Indexes at or past the end are ignored and cause no notify.
        if (num < pageViews.size()) {
            pageViews.remove(num);
            notifyDataSetChanged();
        }
    }

}
