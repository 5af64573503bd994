/*
 * Base for pages: a LinearLayout with a fixed-height menu bar at index 0 and a content view below
 * it that takes the remaining space. A subclass supplies the content through onCreateView, or a
 * child named by the master_page_content_view attribute is used when the page is inflated from
 * XML. On attach it reports the page to the analytics agent and lets the subclass fill the menu.
 * It then creates the content if none exists, calls onViewCreated, and adds the content when it
 * has no parent; detach reports the pause. Menu clicks go through PageOptionsClickListener, and
 * the skin getters pass names to MasterSkinUtils.
 */
package master.com.tmiao.android.gamemaster.ui.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tandy.android.fw2.utils.Helper;
import com.umeng.analytics.MobclickAgent;
import com.tallarix.woodpecker.R;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.PageOptionsClickListener;

public class BasePageItemView extends LinearLayout implements GlobleViewHelper.GlobleViewContianer{

	private View contentView;
	
	/** 当设置到此View上的参数 */
	private Bundle arguments;
	
	/** View中顶部的menu */
	private MasterMenuView masterMenuView;
	
	/**
	 * Stays -1 when the attribute is absent or a constructor without attributes is used.
	 */
	private int contentId = -1;
	
	private OnClickListener menuClickListener = new PageOptionsClickListener(this);
	
	/**
	 * Orientation here comes from the XML attributes; the other constructors force VERTICAL.
	 */
	public BasePageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MasterPageItem);
		contentId = typedArray.getResourceId(
				R.styleable.MasterPageItem_master_page_content_view, -1);
		typedArray.recycle();
		setArguments(null);
		initMenu();
	}
	
	public BasePageItemView(Context context) {
		super(context);
		setArguments(null);
		initMenu();
		setOrientation(LinearLayout.VERTICAL);
	}

	public BasePageItemView(Context context, Bundle params) {
		super(context);
		setArguments(params);
		initMenu();
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If no child with contentId exists, contentView stays null and onCreateView supplies it
		// on attach.
		contentView = BasePageItemView.this.findViewById(contentId);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		MobclickAgent.onResume(getContext());
		MobclickAgent.onPageStart("MainScreen");
		onCreateOptionsMenu(masterMenuView);
		// Content is created only once, but onViewCreated runs on every attach, so subclasses bind
		// their views again each time.
		if(Helper.isNull(contentView)){
			contentView = onCreateView(LayoutInflater.from(getContext()));
		}
		onViewCreated(contentView);
		attachContentView();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MobclickAgent.onPause(getContext());
		MobclickAgent.onPageEnd("MainScreen");
	}
	

	public MasterMenuView getMasterMenuView(){
		return masterMenuView;
	}
	
	public View getMenuItemView(int id){
		return Helper.isNull(masterMenuView) ? null : masterMenuView.findViewById(id);
	}
	
	/**
	 * 初始Menu
	 */
	private void initMenu() {
		masterMenuView = (MasterMenuView)LayoutInflater.from(getContext()).inflate(R.layout.vw_master_menu, null);
		// 40 dp in pixels, e.g. density 2.0 gives 80 px; weight 0 keeps the bar at that height.
		int heihgt = (int)(40 * getResources().getDisplayMetrics().density);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, heihgt, 0f);
		// Index 0 keeps the menu above any content added later.
		addView(masterMenuView, 0, lp);
		masterMenuView.setMenuClickListener(menuClickListener);
	}

	public void hideMenuView(){
		if(Helper.isNotNull(masterMenuView)){
			masterMenuView.setVisibility(View.GONE);
		}
	}
	
	private void attachContentView(){
		// Adds only content without a parent, such as a view from onCreateView on first attach; an
		// XML child or an already added view is skipped, since addView rejects a child that has a
		// parent. Weight 1 fills the space below the menu.
		if(!Helper.isNull(contentView) && !Helper.isNotNull(contentView.getParent())){
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
			addView(contentView, lp);
		}
	}
	
	public View onCreateView(LayoutInflater inflater){
		return null;
	}
	
	public void onViewCreated(View view){
	}
	
	/**
	 * 创建 OptionsMenu, 用户可以进行一些先关操作
	 */
	public void onCreateOptionsMenu(MasterMenuView view){
	}
	
	/**
	 * Requires the context to be a PluginsWindow. Close hides the plugins window only while it is
	 * shown, and every id reports the click as handled.
	 */
	public boolean onOptionsMenuItemClick(int id){
		if(id == R.id.home_menu){
			((PluginsWindow)getContext()).switchToBack();
		}else if(id == R.id.menu_imv_close){
			if(PluginsWindow.isWindowShown(MasterConstant.WindowId.PLUGINS, PluginsWindow.class)){
				((PluginsWindow)getContext()).hide(MasterConstant.WindowId.PLUGINS);
			}
		}
		return true;
	}
	
	public void onScrollFinish(){
	}	

	/**
	 * 重新加载View所呈现的数据
	 */
	@Override
	public void reload() {
	}

	public Bundle getArguments() {
		return arguments;
	}

	public void setArguments(Bundle arguments) {
		this.arguments = arguments;
	}
	
	/**
	 * 通过皮肤名称获取Drawable
	 * @param name
	 * @return
	 */
	public Drawable getSkinDrawbale(String name){
		return MasterSkinUtils.getDrawableByName(getContext(), name);
	}
	
	/**
	 * Same lookup as the one-argument form, with skinTag passed through to choose the skin.
	 */
	public Drawable getSkinDrawbale(String name, String skinTag){
		return MasterSkinUtils.getDrawableByName(getContext(), name, skinTag);
	}
	
	/**
	 * 通过皮肤名称获取Color
	 * @param name
	 * @return
	 */
	public int getSkinColor(String name){
		return MasterSkinUtils.getColorByName(getContext(), name);
	}
	
	public int getSkinColor(String name, String skinTag){
		return MasterSkinUtils.getColorByName(getContext(), name, skinTag);
	}
	
	/**
	 * 根据 name 获取一个String 信息
	 * @param name
	 * @return
	 */
	public String getSkinString(String name){
		return MasterSkinUtils.getStringByName(getContext(), name);
	}
	
	public String getSkinString(String name, String skinTag){
		return MasterSkinUtils.getStringByName(getContext(), name, skinTag);
	}
	
	
}
