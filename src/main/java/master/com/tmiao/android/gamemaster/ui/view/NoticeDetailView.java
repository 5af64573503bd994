/*
 * Shows one notice as HTML in a WebView that the view creates itself. Attaching sets a fixed title
 * and calls reload, which shows the global progress view and posts a NoticeDetailLoadTask. The
 * request made by loadNoticeDetail uses the "id" argument and answers through this view's
 * ResponseListener methods. On success the notice's own title replaces the fixed one and its body
 * is rendered; a missing response or missing data, or a request error, brings up the global error
 * view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.resp.NoticeDetailRespEntity;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;

import unnamed.NoticeDetailLoadTask;
import unnamed.NoticeDetailTypeToken;
import unnamed.NoticeLinkClient;

/**
 * 公告详情界面，参数 id 为公告编号
 */
public class NoticeDetailView extends BasePageItemView implements ResponseListener {

	/**
	 * Set in onCreateView and written by onResponseSuccess, so the view must be created before a
	 * response is handled.
	 */
	private WebView webView;

	public NoticeDetailView(Context context, Bundle params) {
		super(context, params);
	}

	public static void loadNoticeDetail(NoticeDetailView view) {
		// A missing "id" argument reaches the request as null; the view itself receives the
		// response.
		RequestDataHelper.requestGameNoticeDetail(view.getArguments().getString("id"), view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		webView = new WebView(getContext());
		webView.setWebViewClient(new NoticeLinkClient(this));
		return webView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getMasterMenuView().setTitle("公告详情");
		reload();
	}

	@Override
	public void reload() {
		GlobleViewHelper.showGlobleProgressView(this);
		// The load is not run inline: the task waits in the view's message queue until the current
		// work finishes.
		post(new NoticeDetailLoadTask(this));
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		NoticeDetailRespEntity resp = JsonHelper.fromJson(result,
				new NoticeDetailTypeToken(this).getType());
		if (Helper.isNull(resp) || Helper.isNull(resp.getData())) {
			GlobleViewHelper.showGlobleErrorView(this);
			return false;
		}
		getMasterMenuView().setTitle(resp.getData().getTitle());
		// The content is rendered as UTF-8 HTML with no base URL, so relative links in it have
		// nothing to resolve against.
		webView.loadDataWithBaseURL(null, resp.getData().getContent(), "text/html", "utf-8", null);
		GlobleViewHelper.hideGlobleProgressView(this);
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
		GlobleViewHelper.showGlobleErrorView(this);
		return false;
	}
}
