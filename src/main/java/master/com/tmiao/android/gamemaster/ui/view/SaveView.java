/*
 * Shows a two-page pager whose pages are inflated by name through this view, and switches between
 * the pages with two tab labels. After inflation the tabs are looked up and the adapter is
 * attached. A tab click then recolours both labels and their backgrounds and moves the pager.
 * currentPage records which tab is active, so clicking the active tab again does nothing.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.tallarix.woodpecker.R;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.widget.UnScrollViewPager;

import unnamed.SaveViewPagerAdapter;

public class SaveView extends BasePageItemView implements View.OnClickListener {

	private UnScrollViewPager viewPager;
	/**
	 * Starts at 1, so the first tab counts as selected from the start and clicking it before any
	 * switch has no effect; its first look has to come from the layout itself.
	 */
	private int currentPage = 1;
	private TextView firstTab;
	private TextView secondTab;
	private TextView firstTabBackground;
	private TextView secondTabBackground;
	private SaveViewPagerAdapter pagerAdapter;

	/**
	 * 供适配器加载布局
	 */
	public static View callInflateLayout(SaveView view, String layoutName) {
		return view.inflateLayout(layoutName);
	}

	public SaveView(Context context) {
		super(context);
	}

	public SaveView(Context context, Bundle params) {
		super(context, params);
	}

	public SaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs here because findViewById can only find the child views once inflation has
		// finished.
		initMenu();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	private void initMenu() {
		viewPager = (UnScrollViewPager)findViewById(R.id.viewPager);
		firstTabBackground = (TextView)findViewById(R.id.tab_1_background);
		firstTab = (TextView)findViewById(R.id.tab_1text);
		firstTab.setOnClickListener(this);
		secondTabBackground = (TextView)findViewById(R.id.tab_2_background);
		secondTab = (TextView)findViewById(R.id.tab_2text);
		secondTab.setOnClickListener(this);
		pagerAdapter = new SaveViewPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_1text:
			selectFirstTab();
			break;
		case R.id.tab_2text:
			selectSecondTab();
			break;
		}
	}

	/**
	 * 装置view
	 * 
	 * @param layoutName
	 */
	private View inflateLayout(String layoutName) {
		// An empty or null name returns null. A non-empty name that matches no layout resource
		// resolves to id 0, which inflate rejects by throwing. With a null root the inflated view
		// has no parent, so its root layout_ attributes are not applied.
		View contentView = null;
		if (!Helper.isEmpty(layoutName)) {
			int layoutID = getResources().getIdentifier(layoutName, "layout",
					getContext().getPackageName());
			contentView = LayoutInflater.from(getContext())
					.inflate(layoutID, null);
		}
		return contentView;
	}

	private void selectFirstTab() {
		// Skips the restyle and the page change when tab 1 is already current; selectSecondTab
		// does the same for tab 2 and page index 1.
		if (currentPage != 1) {
			currentPage = 1;
			firstTab.setTextColor(getContext().getResources().getColor(R.color.master_blue_shallow_light));
			firstTabBackground.setBackgroundResource(R.drawable.master_tab_background_select);
			secondTab.setTextColor(getContext().getResources().getColor(R.color.master_green_dark));
			secondTabBackground.setBackgroundResource(R.drawable.master_tab_background_unselect);
			viewPager.setCurrentItem(0);
		}
	}

	private void selectSecondTab() {
		if (currentPage != 2) {
			currentPage = 2;
			firstTab.setTextColor(getContext().getResources().getColor(R.color.master_green_dark));
			firstTabBackground.setBackgroundResource(R.drawable.master_tab_background_unselect);
			secondTab.setTextColor(getContext().getResources().getColor(R.color.master_blue_shallow_light));
			secondTabBackground.setBackgroundResource(R.drawable.master_tab_background_select);
			viewPager.setCurrentItem(1);
		}
	}

}
