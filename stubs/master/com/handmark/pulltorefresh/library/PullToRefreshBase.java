/*
 * Stand-in for the pull-to-refresh library's base view: a vertical layout holding a plain header
 * text above the wrapped list or grid. Pulling down while the list is at its top, far enough, and
 * letting go calls the refresh listener; onRefreshComplete ends the refreshing state.
 */
package master.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    public enum Mode {
        /** No pull-down refresh. */
        DISABLED,
        /** Pull down from the list's top to refresh (the default). */
        PULL_FROM_START
    }

    private final TextView headerView;
    private final T refreshableView;
    private final int touchSlop;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private float downY;
    private boolean pulling;
    boolean refreshing;
    PullToRefreshListView.OnRefreshListener refreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, touchSlop, 0, touchSlop);
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // List attributes of the layout element (divider, numColumns, ...) go to the wrapped view;
        // the element's id and visibility stay on this wrapper.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(VISIBLE);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(PullToRefreshListView.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    private boolean canPull() {
        if (mode == Mode.DISABLED || refreshListener == null || refreshing) {
            return false;
        }
        return refreshableView.getChildCount() == 0 || (refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = canPull() && ev.getY() - downY > touchSlop;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float distance = ev.getY() - downY;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Nothing below took the touch (an empty list): follow it to see whether it pulls.
            return canPull();
        case MotionEvent.ACTION_MOVE:
            if (!pulling) {
                pulling = canPull() && distance > touchSlop;
            }
            if (pulling) {
                headerView.setText(distance > pullDistance ? "松开刷新" : "下拉刷新");
                headerView.setVisibility(VISIBLE);
            }
            return pulling;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pulling && ev.getActionMasked() == MotionEvent.ACTION_UP && distance > pullDistance) {
                refreshing = true;
                headerView.setText("正在刷新…");
                refreshListener.onRefresh();
            } else if (pulling) {
                headerView.setVisibility(GONE);
            }
            pulling = false;
            return true;
        default:
            return pulling;
        }
    }
}
