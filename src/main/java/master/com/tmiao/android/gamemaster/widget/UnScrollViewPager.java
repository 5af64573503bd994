/*
 * Both touch overrides return false, so the pager never intercepts or consumes a gesture and its
 * page views still receive every touch.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手势滑动翻页的ViewPager，只由setCurrentItem翻页
 */
public class UnScrollViewPager extends ViewPager {

	public UnScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
