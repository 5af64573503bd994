package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

/**
 * 面板中的网页，参数 COMMON_URL 为网址，COMMON_TITLE 为标题
 */
public class CommonWebLayout extends BasePageItemView {

	private final String url;
	private final String title;
	private WebView webView;

	public CommonWebLayout(Context context, Intent intent) {
		super(context);
		url = intent.getStringExtra("COMMON_URL");
		title = intent.getStringExtra("COMMON_TITLE");
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		webView = new WebView(getContext());
		// 页面内的链接在本页打开
		webView.setWebViewClient(new WebViewClient());
		return webView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getMasterMenuView().setTitle(title);
		webView.loadUrl(url);
	}
}
