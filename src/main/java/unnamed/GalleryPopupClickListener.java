/*
 * Click handler that deletes the image file given at construction, handing its popup to
 * GalleryBrowseHelper.deleteImage as well. The clicked view itself is not used.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;

public final class GalleryPopupClickListener implements View.OnClickListener {

	final File deleteFile;
	final PopupWindow popup;
	
	public GalleryPopupClickListener(File file, PopupWindow pop){
		deleteFile = file;
		popup = pop;
	}
	
	@Override
	public void onClick(View v) {
		GalleryBrowseHelper.deleteImage(deleteFile, popup);
	}

}
