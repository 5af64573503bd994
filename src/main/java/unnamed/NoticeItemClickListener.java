/*
 * Opens a notice's detail page when its item in the notice pager is tapped. The notice id goes
 * into a Bundle, a new NoticeDetailView is built from that Bundle, and the view is handed to the
 * plugin window.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import master.com.tmiao.android.gamemaster.entity.db.NoticeInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.view.NoticeDetailView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

class NoticeItemClickListener implements View.OnClickListener {

	final NoticeInfoDbEntity notice;

	final NoticePagerAdapter adapter;

	NoticeItemClickListener(NoticePagerAdapter adapter, NoticeInfoDbEntity notice) {
		this.adapter = adapter;
		this.notice = notice;
	}
	
	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// The id is stored as a string under "id", which the detail view receives in its Bundle.
		// The layout's context must be a PluginsWindow, or the cast below fails.
		bundle.putString("id", String.valueOf(notice.getNoticeid()));
		((PluginsWindow)adapter.layout.getContext()).onPluginClicked(
			new NoticeDetailView(adapter.layout.getContext(), bundle));
	}

}
