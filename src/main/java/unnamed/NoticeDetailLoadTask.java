/*
 * Starts loading a notice's detail, but checks the network first. With no network it shows the
 * global error view over the detail view and sends no request; otherwise the view's own loader
 * takes over.
 */
package unnamed;

import com.tandy.android.fw2.utils.NetworkHelper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.NoticeDetailView;

public class NoticeDetailLoadTask implements Runnable {

	final NoticeDetailView view;

	public NoticeDetailLoadTask(NoticeDetailView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (!NetworkHelper.isNetworkAvailable(view.getContext())) {
			GlobleViewHelper.showGlobleErrorView(view);
		} else {
			NoticeDetailView.loadNoticeDetail(view);
		}
	}

}
