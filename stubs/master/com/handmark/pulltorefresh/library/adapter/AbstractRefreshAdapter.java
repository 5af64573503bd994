/*
 * Stand-in for the pull-to-refresh library's adapter base: a BaseAdapter over an item list that
 * PullToRefreshListView fills at its head or foot.
 */
package master.com.handmark.pulltorefresh.library.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRefreshAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> itemList = new ArrayList<T>();

    public AbstractRefreshAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void addItemsToHead(List<? extends T> items) {
        itemList.addAll(0, items);
        notifyDataSetChanged();
    }

    public void addItemsToFoot(List<? extends T> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
