/*
 * Stand-in for the pull-to-refresh library's list view: a ListView wrapped by PullToRefreshBase,
 * showing the items of an AbstractRefreshAdapter and a footer that loads more, on a tap or, with
 * the auto footer on, when the list's end comes into view.
 */
package master.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import master.com.handmark.pulltorefresh.library.adapter.AbstractRefreshAdapter;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public interface OnRefreshListener {
        /** Pulled down from the top. */
        void onRefresh();

        /** The footer asks for more items. */
        void onRefreshFooter();
    }

    private final TextView footerView;
    private boolean footerShown = true;
    private boolean autoRefreshFooter = true;
    private AbstractRefreshAdapter<?> refreshAdapter;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("加载更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFooter();
            }
        });
        getRefreshableView().addFooterView(footerView);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (autoRefreshFooter && refreshAdapter != null && refreshAdapter.getCount() > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    refreshFooter();
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    private void refreshFooter() {
        if (footerShown && !refreshing && refreshListener != null) {
            refreshing = true;
            footerView.setText("正在加载…");
            refreshListener.onRefreshFooter();
        }
    }

    public void hideFooterRefresh(boolean hide) {
        if (hide == footerShown) {
            footerShown = !hide;
            if (hide) {
                getRefreshableView().removeFooterView(footerView);
            } else {
                getRefreshableView().addFooterView(footerView);
            }
        }
    }

    public void enableAutoRefreshFooter(boolean enable) {
        autoRefreshFooter = enable;
    }

    public void setRefreshAdapter(AbstractRefreshAdapter<?> adapter) {
        refreshAdapter = adapter;
        getRefreshableView().setAdapter(adapter);
    }

    public AbstractRefreshAdapter<?> getRefreshAdapter() {
        return refreshAdapter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addItemsToHead(List items) {
        refreshAdapter.addItemsToHead(items);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addItemsToFoot(List items) {
        refreshAdapter.addItemsToFoot(items);
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        footerView.setText("加载更多");
    }
}
