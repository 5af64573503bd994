/*
 * Top menu bar of a page, holding close, home and title views that are looked up after XML
 * inflation. Custom items can also be added, placed leftward from the close button. One click
 * listener is shared by close, home and the custom items: setMenuClickListener binds it to close
 * and home, and custom items pick it up when they are created. The bar registers with
 * MasterSkinUtils while attached, and setSkin does nothing.
 */
package master.com.tmiao.android.gamemaster.ui.view.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;
import com.tallarix.woodpecker.R;

import java.util.ArrayList;

import master.com.tmiao.android.gamemaster.skin.MasterChangableSkinImpl;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;

public class MasterMenuView extends RelativeLayout implements MasterChangableSkinImpl {
	
	private View.OnClickListener menuClickListener;
	private ImageView closeButton;
	private ImageView homeButton;
	private TextView titleView;

	public MasterMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MasterMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MasterMenuView(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		MasterSkinUtils.addMasterSkinImpl(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MasterSkinUtils.removeMasterSkinImpl(this);
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These fields are set only when the bar is inflated from XML; otherwise they stay null
		// and the setters below do nothing.
		closeButton = (ImageView) findViewById(R.id.menu_imv_close);
		homeButton = (ImageView) findViewById(R.id.home_menu);
		titleView = (TextView) findViewById(R.id.app_name);
	}
	
	/**
	 * An item with an icon becomes a centred ImageView; otherwise it becomes a light-blue 15 sp
	 * TextView. The view takes the item's menu id so clicks can be told apart and the next item
	 * can anchor to it.
	 */
	private View createMenuItemView(MasterMenuItem item){
		View view = null;
		if(Helper.isNotNull(item.getMenuIcon())){
			view = new ImageView(getContext());
			((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			((ImageView)view).setImageDrawable(item.getMenuIcon());
		}else{
			view = new TextView(getContext());
			((TextView)view).setTextColor(getResources().getColor(R.color.light_blue));
			((TextView)view).setTextSize(15f);
			((TextView)view).setGravity(Gravity.CENTER_VERTICAL);
			((TextView)view).setText(item.getMenuText());
		}
		// Binds only if a listener was already set; setMenuClickListener later rebinds close and
		// home, not custom items.
		bindClickListener(view);
		view.setId(item.getMenuId());
		return view;
	}
	
	private void bindClickListener(View view){
		if(!Helper.isNull(menuClickListener) && !Helper.isNull(view)){
			view.setOnClickListener(menuClickListener);
		}	
	}
	
	/**
	 * The first item sits left of close, and each later item sits left of the one before it. Items
	 * A, B, C therefore read C B A then close. An empty list adds nothing, and items need distinct
	 * ids for the LEFT_OF rules.
	 */
	public void addCustomMenuItem(ArrayList<MasterMenuItem> items){
		if(!Helper.isEmpty(items)){
			// 8 dp on each side, e.g. density 1.5 gives 12 px.
			int margin = (int)(8 * getResources().getDisplayMetrics().density);
			View firstItem = createMenuItemView(items.get(0));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			lp.setMargins(margin, 0, margin, 0);
			lp.addRule(RelativeLayout.LEFT_OF, R.id.menu_imv_close);
			addView(firstItem, lp);
			for (int i = 1, size = items.size(); i < size; i++) {
				MasterMenuItem item = items.get(i);
				MasterMenuItem sibling = items.get(i - 1);
				lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.setMargins(margin, 0, margin, 0);
				lp.addRule(RelativeLayout.LEFT_OF, sibling.getMenuId());
				addView(createMenuItemView(item), lp);
			}
		}
	}

	/**
	 * 设置首页图标
	 * 
	 * @param drawable
	 */
	public void setHomeMenuIc(Drawable drawable) {
		// A null drawable or a missing home view leaves the current icon.
		if (!Helper.isNull(drawable)) {
			if (!Helper.isNull(homeButton)) {
				homeButton.setImageDrawable(drawable);
			}
		}
	}

	public ImageView getHomeMenu() {
		return homeButton;
	}

	/**
	 * 设置关闭窗口的图标
	 * 
	 * @param resId
	 */
	public void setImvCloseItem(int resId) {
		if (!Helper.isNull(closeButton)) {
			closeButton.setImageResource(resId);
		}
	}

	public void setHomeMenuIc(int resId) {
		if (!Helper.isNull(homeButton)) {
			homeButton.setImageResource(resId);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// An empty title keeps the previous text.
		if (!Helper.isEmpty(title)) {
			if (!Helper.isNull(titleView)) {
				titleView.setText(title);
			}
		}
	}

	/**
	 * 设置Menu点击监听
	 * 
	 * @param listener
	 */
	public void setMenuClickListener(View.OnClickListener listener) {
		// Replaces any earlier listener on close and home.
		menuClickListener = listener;
		bindClickListener(closeButton);
		bindClickListener(homeButton);
	}

	@Override
	public void setSkin() {
	}

}
