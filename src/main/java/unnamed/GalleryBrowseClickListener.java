/*
 * Closes the picture browser through GalleryBrowseHelper on any click, whatever view triggered it.
 */
package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;

public final class GalleryBrowseClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		GalleryBrowseHelper.dismissPictureBrowser();
	}

}
