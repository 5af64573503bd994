/*
 * WebViewClient for a notice's detail page. It does not let the WebView follow links itself; each
 * link opens as a new CommonWebLayout page in the plugin window.
 */
package unnamed;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import master.com.tmiao.android.gamemaster.ui.view.CommonWebLayout;
import master.com.tmiao.android.gamemaster.ui.view.NoticeDetailView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class NoticeLinkClient extends WebViewClient {

	final NoticeDetailView view;

	public NoticeLinkClient(NoticeDetailView view) {
		this.view = view;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent();
		intent.putExtra("COMMON_URL", url);
		// The title is left empty, and the URL travels in the Intent under "COMMON_URL". The
		// detail view's context must be a PluginsWindow for the cast below.
		intent.putExtra("COMMON_TITLE", "");
		((PluginsWindow) this.view.getContext())
				.switchToNextPage(new CommonWebLayout(this.view.getContext(),
						intent));
		// Returning true tells the WebView that the URL is handled here, so it does not load it in
		// place.
		return true;
	}
}
