package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.MyCropListView;

/**
 * 列表消息处理器
 */
public class CropListHandler extends Handler {

	final MyCropListView view;

	public CropListHandler(MyCropListView cropListView, Looper looper) {
		super(looper);
		this.view = cropListView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 0 is the first load after layout; 1 refreshes the list.
			case 0:
				int count = 0;
				// Empty only when every group holds zero files.
				for (int i = 0; i < MyCropListView.getFileGroups(view).size(); i++) {
					count += MyCropListView.getFileGroups(view).get(i).length; //得到一共有多少个图片文件。
				}
				if (count == 0) {
					GlobleViewHelper.showGlobelEmptyView(MyCropListView.getProgressContainer(view));
				} else {
					MyCropListView.showPictureList(view);//如果有图片，那么显示列表数据。
				}
				break;
			case 1:
				MyCropListView.refreshPictureList(view);
				break;
		}
		// The progress view is hidden after every message, unknown codes included.
		GlobleViewHelper.hideGlobleProgressView(MyCropListView.getProgressContainer(view));
	}
}
