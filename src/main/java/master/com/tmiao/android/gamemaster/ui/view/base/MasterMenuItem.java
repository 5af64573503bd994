/*
 * Holds one custom menu entry's id, icon and text; the nested Builder fills them in and the
 * getters read them.
 */
package master.com.tmiao.android.gamemaster.ui.view.base;

import android.graphics.drawable.Drawable;

/**
 * 页面菜单中的自定义菜单项，有图标时显示图标，否则显示文字
 */
public class MasterMenuItem {

	private int menuId;
	private Drawable menuIcon;
	private CharSequence menuText;

	public int getMenuId() {
		return menuId;
	}

	public Drawable getMenuIcon() {
		return menuIcon;
	}

	public CharSequence getMenuText() {
		return menuText;
	}

	public static class Builder {

		/**
		 * The builder fills and returns one single instance: calling getMasterMenuItem twice gives
		 * the same object, and later setter calls change it.
		 */
		private final MasterMenuItem item = new MasterMenuItem();

		public Builder setMenuId(int menuId) {
			item.menuId = menuId;
			return this;
		}

		public Builder setMenuDrawable(Drawable menuIcon) {
			item.menuIcon = menuIcon;
			return this;
		}

		public MasterMenuItem getMasterMenuItem() {
			return item;
		}
	}
}
