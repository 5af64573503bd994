/*
 * A ScrollView that intercepts a touch only when its own logic and a gesture detector both agree,
 * plus a test for whether a nested child lies inside the visible scroll window.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import unnamed.ScrollGestureListener;

/**
 * 只拦截纵向滑动的 ScrollView，横向滑动留给子 View
 */
public class CustomScrollView extends ScrollView {

    private final GestureDetector gestureDetector;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, the detector only sees events that the ScrollView itself
        // would intercept.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    /**
     * 子 View（任意层级）是否有一部分处在当前可见的滚动区域内
     */
    public boolean isChildVisible(View child) {
        int top = 0;
        View view = child;
        while (view != this) {
            top += view.getTop();
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                // Reaching the root without meeting this view means the child is not inside it.
                return false;
            }
            view = (View) parent;
        }
        // Example: child top 500 in the content, height 100, scrollY 450, view height 300; 600 >
        // 450 and 500 < 750, so it is visible. A child of height 0 never counts.
        return child.getHeight() > 0 && top + child.getHeight() > getScrollY() && top < getScrollY() + getHeight();
    }
}
