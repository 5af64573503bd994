/*
 * Click handler that closes the picture browser through GalleryBrowseHelper and ignores which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;

public final class GalleryBrowseAltClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		GalleryBrowseHelper.dismissPictureBrowser();
	}

}
