package unnamed;

import android.os.Message;
import android.view.ViewTreeObserver;

import master.com.tmiao.android.gamemaster.ui.view.MyCropListView;

/**
 * 列表布局完成后，按列表宽度计算缩略图大小，再通知加载列表数据。
 */
public class CropListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MyCropListView view;

	public CropListLayoutListener(MyCropListView view) {
		super();
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so thumb size and the load happen once.
		MyCropListView.getListView(view).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// 7.5 / 30 is a quarter of the width: 720 px gives 180 px thumbnails.
		int colWidth = (int) (MyCropListView.getListView(view).getWidth() * 7.5 / 30);
		MyCropListView.setThumbSize(view, colWidth);
		Message msg = MyCropListView.getHandler(view).obtainMessage();
		msg.what = 0;
		MyCropListView.getHandler(view).sendMessage(msg);
	}
}
