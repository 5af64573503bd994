/*
 * WebViewClient for the UserAgreementView: on every onPageFinished call, whatever its url, it asks
 * GlobleViewHelper to hide the global progress view on that view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.UserAgreementView;

/**
 * Hides the agreement page's progress view once the page has loaded.
 */
public class AgreementWebViewClient extends WebViewClient {

	final UserAgreementView view;

	public AgreementWebViewClient(UserAgreementView view) {
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		GlobleViewHelper.hideGlobleProgressView(this.view);
	}
}
