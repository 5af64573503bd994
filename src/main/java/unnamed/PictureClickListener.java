package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;
import java.util.HashMap;

import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;
import master.com.tmiao.android.gamemaster.ui.view.MyCropListView;

/**
 * 点击图片打开图片查看器。
 */
public class PictureClickListener implements View.OnClickListener {

	final MyCropListView view;

	public PictureClickListener(MyCropListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Set before the checks, so it stays true even when the click returns early.
		MyCropListView.setPictureBrowsing(view, true);
		@SuppressWarnings("unchecked")
		HashMap<String, Integer> dataMap = (HashMap<String, Integer>) v.getTag();
		// Views without an index tag are ignored.
		if (Helper.isNull(dataMap)) {
			return;
		}
		int sectionPosition = dataMap.get("sectionPosition");
		int sectionIndex = dataMap.get("sectionIndex");
		File[] files = MyCropListView.getFileGroups(view).get(sectionIndex);
		if (Helper.isEmpty(files)) {
			return;
		}
		// sectionPosition must lie within this group.
		File file = files[sectionPosition];
		if (Helper.isNull(file)) {
			return;
		}
		PopupWindow popupWindow = GalleryBrowseHelper.getPictureBrowserPopWindow(view.getContext(), file, view);
		if (Helper.isNotNull(popupWindow)) {
			// Centered over the progress container.
			popupWindow.showAtLocation(MyCropListView.getProgressContainer(view), Gravity.CENTER, 0, 0);
		}
	}
}
