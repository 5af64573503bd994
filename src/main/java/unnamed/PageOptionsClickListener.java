/*
 * Click listener that passes the clicked view's id to the page item view's options menu handler,
 * which picks the action by that id.
 */
package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

// 返回对应事件
public class PageOptionsClickListener implements View.OnClickListener {

    final BasePageItemView page;

    public PageOptionsClickListener(BasePageItemView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.onOptionsMenuItemClick(v.getId());
    }
}
