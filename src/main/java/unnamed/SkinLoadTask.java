/*
 * Starts loading the skin list. With no network it shows the global error view on the
 * SkinSettingView. Otherwise it resets the view's page to 1 and requests that page with the skin
 * version constant, passing the view to the request.
 */
package unnamed;

import com.tandy.android.fw2.utils.NetworkHelper;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.SkinSettingView;

public class SkinLoadTask implements Runnable {

	final SkinSettingView skinSettingView;

	public SkinLoadTask(SkinSettingView skinSettingView) {
		this.skinSettingView = skinSettingView;
	}

	@Override
	public void run() {

		if (!NetworkHelper.isNetworkAvailable(this.skinSettingView.getContext())) {
			GlobleViewHelper.showGlobleErrorView(this.skinSettingView);
		} else {
			// The page is reset before the request, so the request always asks for page 1, even
			// after later pages have been loaded.
			SkinSettingView.setPage(this.skinSettingView, 1);
			RequestDataHelper.requestSkinList(SkinSettingView.getPage(this.skinSettingView), MasterConstant.SKIN_VERSION,
					this.skinSettingView);
		}
	}

}
