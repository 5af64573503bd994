package unnamed;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.MyCropListView;

/**
 * 缩略图加载任务，为列表中的每一个图片加载其缩略图。
 */
public class ThumbnailLoadTask implements Runnable {

	final MyCropListView view;

	public ThumbnailLoadTask(MyCropListView cropListView) {
		this.view = cropListView;
	}

	@Override
	public void run() {
		try {
			// Runs off the UI thread; if the list changes mid-pass, the exception below ends this
			// pass.
			for (Object obj : MyCropListView.getImageViews(view)) {
				//如果加载任务需要终止，那么立即结束此任务
				if (MyCropListView.isLoadCanceled(view)) {
					return;
				}
				ImageView imageView = (ImageView) obj;
				//如果控件可见且绘制在屏幕上，那么加载本地缩略图
				if (MyCropListView.getListView(view).isChildVisible(imageView)) {
					try {
						@SuppressWarnings("unchecked")
						HashMap<String, Integer> indexMap = (HashMap<String, Integer>) imageView.getTag();
						int sectionPosition = indexMap.get("sectionPosition");
						int sectionIndex = indexMap.get("sectionIndex");
						File[] imageFiles = MyCropListView.getFileGroups(view).get(sectionIndex);
						File imageFile = imageFiles[sectionPosition];
						// Decoding stays on this thread; only setting the bitmap goes to the main
						// looper.
						final Bitmap bitmap = MasterHelper.obtainFileThumb(imageFile, MyCropListView.getThumbSize(view), MyCropListView.getThumbSize(view));
						ThumbnailHandler handler = new ThumbnailHandler(this, Looper.getMainLooper(), imageView, bitmap);
						handler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					//如果控件在队列中不可见，此时不加载图片，而是设置一个占位图片。
					PlaceholderHandler handler = new PlaceholderHandler(this, Looper.getMainLooper(), imageView);
					handler.sendEmptyMessage(0);
				}
			}
		} catch (ConcurrentModificationException cm) {
			cm.printStackTrace();
		}
	}
}
