/*
 * Shows the user agreement from an HTML file bundled in the app assets, inside a WebView created
 * in code as the page content. On every attach it shows the progress view and sets the menu title.
 * It then configures the WebView and reloads the asset, with an AgreementWebViewClient that
 * receives this view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

import unnamed.AgreementWebViewClient;

/**
 * 用户协议界面
 */
public class UserAgreementView extends BasePageItemView {

	private WebView webView;

	public UserAgreementView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserAgreementView(Context context) {
		super(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		// The created WebView is kept in a field so onAttachedToWindow can configure and load it
		// after the base class has added it.
		webView = new WebView(getContext());
		return webView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		GlobleViewHelper.showGlobleProgressView(this);
		getMasterMenuView().setTitle("用户协议");
		configWebView(webView);
		// Called on each attach, so the page is reloaded every time the view returns to a window.
		webView.loadUrl("file:///android_asset/html/agreement.html");
	}

	private void configWebView(WebView webView) {
		// Skips all settings when the field is null.
		if (!Helper.isNull(webView)) {
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
			webView.setWebViewClient(new AgreementWebViewClient(this));
		}
	}

}
