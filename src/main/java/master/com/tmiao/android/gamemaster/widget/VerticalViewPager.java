/*
 * Pages are stacked top to bottom, each one container height tall, and the view scrolls so that
 * scrollY equals currentItem times height. setCurrentItem clamps the index and lets populate keep
 * adapter pages only for current±1. It then either jumps or animates through the Scroller, which
 * computeScroll advances. onLayout places children by positionOf, and the touch code turns a
 * vertical swipe into one page step on release.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 垂直翻页的容器：有适配器时显示适配器的页面（只保留当前页和相邻页），否则把子视图逐页排列；上下滑动翻页
 */
public class VerticalViewPager extends ViewGroup {

	private PagerAdapter adapter;

	/** 已创建的页面，按位置 */
	private final SparseArray<Object> items = new SparseArray<Object>();

	private int currentItem;

	private final Scroller scroller;

	private final int touchSlop;

	/**
	 * Y of the last ACTION_DOWN; both touch methods set it because an intercepted gesture never
	 * shows its DOWN to onTouchEvent.
	 */
	private float downY;

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null) {
			// The old adapter's pages are destroyed before the reference is replaced, so each
			// destroyItem goes to the adapter that created them.
			for (int i = items.size() - 1; i >= 0; i--) {
				this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
			}
		}
		items.clear();
		this.adapter = adapter;
		setCurrentItem(0, false);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		int count = adapter != null ? adapter.getCount() : getChildCount();
		// With no pages, count is 0 and min gives -1, so max pins currentItem to 0; item 7 with 5
		// pages becomes 4.
		currentItem = Math.max(0, Math.min(item, count - 1));
		populate();
		// Example: height 800, currentItem 2 and scrollY 800 give dy 800, one page down.
		int dy = currentItem * getHeight() - getScrollY();
		if (smoothScroll) {
			scroller.startScroll(0, getScrollY(), 0, dy);
			invalidate();
		} else {
			scroller.forceFinished(true);
			scrollBy(0, dy);
		}
	}

	private void populate() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		for (int i = items.size() - 1; i >= 0; i--) {
			int position = items.keyAt(i);
			if (Math.abs(position - currentItem) > 1 || position >= count) {
				adapter.destroyItem(this, position, items.valueAt(i));
				items.removeAt(i);
			}
		}
		for (int position = Math.max(0, currentItem - 1); position <= Math.min(currentItem + 1, count - 1); position++) {
			if (items.get(position) == null) {
				items.put(position, adapter.instantiateItem(this, position));
			}
		}
	}

	/**
	 * Without an adapter, child order is page order; with one, a child not matched to a kept page
	 * returns -1 and onLayout puts it one page above page 0.
	 */
	private int positionOf(View child) {
		if (adapter == null) {
			return indexOfChild(child);
		}
		for (int i = 0; i < items.size(); i++) {
			if (adapter.isViewFromObject(child, items.valueAt(i))) {
				return items.keyAt(i);
			}
		}
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度为wrap_content时取最高的页面
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		height = resolveSize(height, heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int top = positionOf(child) * height;
			child.layout(0, top, r - l, top + height);
		}
		// While an animation runs the Scroller owns scrollY; otherwise re-snapping keeps the page
		// aligned after a size change.
		if (scroller.isFinished()) {
			scrollTo(0, currentItem * height);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		// Intercepts only once a MOVE has travelled past touchSlop vertically, so taps and small
		// moves still reach the children.
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			// 上滑翻到下一页，下滑翻到上一页
			float dy = event.getY() - downY;
			if (Math.abs(dy) > touchSlop) {
				// Example: down at 500 and up at 300 give dy -200, past the slop, so the next
				// page; setCurrentItem's clamp stops at the first and last page.
				setCurrentItem(currentItem + (dy < 0 ? 1 : -1), true);
			}
		}
		return true;
	}
}
