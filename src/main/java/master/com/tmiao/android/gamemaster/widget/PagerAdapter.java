/*
 * VerticalViewPager reads getCount to clamp positions, calls instantiateItem and destroyItem to
 * keep pages beside the current one, and uses isViewFromObject to find each child's position.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * VerticalViewPager的适配器：按位置创建和销毁页面
 */
public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);
}
