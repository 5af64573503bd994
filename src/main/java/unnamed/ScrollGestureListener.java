/*
 * Gesture listener for a custom scroll view that judges each scroll step by its direction.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import master.com.tmiao.android.gamemaster.widget.CustomScrollView;

public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    final CustomScrollView scrollView;

    public ScrollGestureListener(CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // True only when vertical movement is larger than horizontal; dx 3 and dy 5 give true, and
        // equal amounts give false.
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
