/*
 * Click handler that shares the image file fixed at construction through GalleryBrowseHelper and
 * ignores the clicked view.
 */
package unnamed;

import android.view.View;

import java.io.File;

import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;

public final class GalleryFileClickListener implements View.OnClickListener {

	final File shareFile;
	
	public GalleryFileClickListener(File file){
		shareFile = file;
	}
	
	@Override
	public void onClick(View v) {
		GalleryBrowseHelper.shareImage(shareFile);
	}

}
