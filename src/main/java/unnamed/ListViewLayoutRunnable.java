/*
 * Runnable that requests a new layout of the given horizontal list view when it runs, so a layout
 * can be posted to happen later.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.widget.HorizontalListView;

public class ListViewLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    public ListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
