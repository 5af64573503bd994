/*
 * Gesture callbacks that turn detector events into scrolling, item clicks and long presses on a
 * horizontal list view. A scroll adds its distance to the view's mNextX and requests a layout, so
 * the view places its children again at the new offset. Taps and long presses map the touch point
 * to a child index, then to an adapter position by adding the leftmost adapter index. The view's
 * own click listener gets a tap that no item listener handled, unless clicks are blocked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import master.com.tmiao.android.gamemaster.widget.HorizontalListView;

public class ListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The list view that receives every callback; it is set once.
     */
    final HorizontalListView listView;

    private ListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    // The touch listener argument is not used
    public ListViewGestureListener(HorizontalListView listView, ListViewTouchListener touchListener) {
        this(listView);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returns the view's own answer, which the touch listener passes back for the down event.
        return this.listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Each scroll step stops parents from intercepting, sets the state to touch scroll and
        // clears any pressed highlight before the view moves.
        HorizontalListView.requestParentNotIntercept(this.listView, true);

        HorizontalListView.setCurrentScrollState(this.listView, HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        HorizontalListView.clearPressedState(this.listView);
        // distanceX is the last position minus the current one. For example, 12.6 adds 12 here by
        // truncation, while handleScrollDelta gets 13 from rounding.
        this.listView.mNextX += (int) distanceX;
        HorizontalListView.handleScrollDelta(this.listView, Math.round(distanceX));
        this.listView.requestLayout();

        // Returns true, so the detector reports the scroll as handled.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        HorizontalListView.clearPressedState(this.listView);
        AdapterView.OnItemClickListener listener = this.listView.getOnItemClickListener();
        int index = HorizontalListView.getChildIndexAt(this.listView, (int) e.getX(), (int) e.getY());
        // A negative index means the tap hit no child.
        if (index >= 0 && !HorizontalListView.isClickBlocked(this.listView)) {
            View child = this.listView.getChildAt(index);
            // The index counts only children on screen; with leftmost adapter index 5 and child
            // index 2, the position is 7.
            int position = HorizontalListView.getLeftmostAdapterIndex(this.listView) + index;

            // An item listener ends the tap here with true. Without one, the tap falls through to
            // the view's click listener.
            if (listener != null) {
                listener.onItemClick(this.listView, child, position, this.listView.mAdapter.getItemId(position));
                return true;
            }
        }

        if (HorizontalListView.getClickListener(this.listView) != null && !HorizontalListView.isClickBlocked(this.listView)) {
            HorizontalListView.getClickListener(this.listView).onClick(this.listView);
        }

        // False is returned even after the view's click listener has run.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The pressed state is cleared in every case. A miss, blocked clicks or a missing listener
        // does nothing more.
        HorizontalListView.clearPressedState(this.listView);
        int index = HorizontalListView.getChildIndexAt(this.listView, (int) e.getX(), (int) e.getY());

        if (index >= 0 && !HorizontalListView.isClickBlocked(this.listView)) {
            View child = this.listView.getChildAt(index);
            AdapterView.OnItemLongClickListener listener = this.listView.getOnItemLongClickListener();
            if (listener != null) {
                int position = HorizontalListView.getLeftmostAdapterIndex(this.listView) + index;
                // Haptic feedback fires only when the item long-click listener returns true.
                if (listener.onItemLongClick(this.listView, child, position, this.listView.mAdapter.getItemId(position))) {
                    this.listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
}
