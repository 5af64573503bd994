/*
 * Pull-to-refresh listener for the online save list. Pulling the footer requests the next page,
 * and a normal refresh requests page 1 again, restarting the list from the top.
 */
package unnamed;

import master.com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class OnlineSaveRefreshListener implements OnRefreshListener {

	final OnlineSavaListView view;
	
	public OnlineSaveRefreshListener(OnlineSavaListView view) {
		this.view = view;
	}
	
	@Override
	public void onRefreshFooter() {
		OnlineSavaListView.requestSaveList(view,
				OnlineSavaListView.getNextPageParams(view));
	}

	@Override
	public void onRefresh() {
		// Page 1 is always used here, so a refresh reloads from the start, not from the current
		// page.
		OnlineSavaListView.requestSaveList(view,
				OnlineSavaListView.buildPageParams(view, 1));
	}
}
