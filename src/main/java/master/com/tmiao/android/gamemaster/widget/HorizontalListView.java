/*
 * A horizontal AdapterView that places every adapter item side by side, shifted left by mNextX,
 * and scrolls by flinging a Scroller. Each layout pass removes all children, asks the adapter for
 * fresh views without recycling, and lays them out from -mNextX. While the Scroller is still
 * moving, each pass posts another ListViewLayoutRunnable, and an adapter data change posts one
 * too. Touch handling lives in the unnamed listener classes, which use the static accessors to
 * reach the gesture detector, click state, children and parent.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import unnamed.ListViewGestureListener;
import unnamed.ListViewLayoutRunnable;
import unnamed.ListViewTouchListener;

/**
 * 横向滚动的列表
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Pixel offset of the content from the left edge: 0 shows the first item flush left;
     * setAdapter resets it.
     */
    public int mNextX;
    public ListAdapter mAdapter;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private OnClickListener clickListener;
    private OnScrollStateChangedListener.ScrollState scrollState;
    /**
     * Set by onDown when a press stops a fling that was still running.
     */
    private boolean clickBlocked;

    /**
     * Registered only on the current adapter; setAdapter moves it from the old adapter to the new
     * one.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            post(new ListViewLayoutRunnable(HorizontalListView.this));
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ListViewTouchListener touchListener = new ListViewTouchListener(this);
        gestureDetector = new GestureDetector(context, new ListViewGestureListener(this, touchListener));
        setOnTouchListener(touchListener);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts at the left edge.
        mNextX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept: this returns null and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored for the touch helpers, which fetch it through getClickListener, rather than
        // passed to the base View.
        clickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every child is rebuilt on each pass, so the adapter's getView runs for every item on
        // every layout, always with a null convertView.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        // computeScrollOffset advances the fling; while it returns true, the new position is taken
        // and another layout is queued.
        if (scroller.computeScrollOffset()) {
            mNextX = scroller.getCurrX();
            post(new ListViewLayoutRunnable(this));
        }
        int height = bottom - top;
        int x = -mNextX;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
            // The width is unspecified, so each item takes its natural width; the height is forced
            // to this view's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Example: mNextX 150 and items 100 wide put the first child at -150..-50, the second
            // at -50..50 and the third at 50..150.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public boolean onDown(MotionEvent e) {
        // 按下时停止惯性滚动，此次点击不再作为条目点击
        clickBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity is negated so that a leftward swipe, with negative velocityX, raises
        // mNextX; x is kept at 0 or more and there is no vertical travel.
        scroller.fling(mNextX, 0, (int) -velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
        // The next layout pass reads the Scroller's position.
        requestLayout();
        return true;
    }

    /**
     * Lets the touch helpers stop a parent, such as a vertical scroll view, from taking over the
     * gesture.
     */
    public static void requestParentNotIntercept(HorizontalListView listView, boolean disallow) {
        if (listView.getParent() != null) {
            listView.getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public static GestureDetector getGestureDetector(HorizontalListView listView) {
        return listView.gestureDetector;
    }

    public static void setCurrentScrollState(HorizontalListView listView, OnScrollStateChangedListener.ScrollState state) {
        listView.scrollState = state;
    }

    public static void clearPressedState(HorizontalListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).setPressed(false);
        }
    }

    public static void handleScrollDelta(HorizontalListView listView, int delta) {
        // Only clamps the offset at 0: for example, -30 becomes 0.
        if (listView.mNextX < 0) {
            listView.mNextX = 0;
        }
    }

    /**
     * x and y are in this view's coordinates; the index returned equals the adapter position
     * because children are added in adapter order from 0, and -1 means no child was hit.
     */
    public static int getChildIndexAt(HorizontalListView listView, int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isClickBlocked(HorizontalListView listView) {
        return listView.clickBlocked;
    }

    public static int getLeftmostAdapterIndex(HorizontalListView listView) {
        return 0;
    }

    public static OnClickListener getClickListener(HorizontalListView listView) {
        return listView.clickListener;
    }

    public interface OnScrollStateChangedListener {

        enum ScrollState {
            SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL
        }
    }
}
