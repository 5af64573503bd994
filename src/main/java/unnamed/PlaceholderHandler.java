package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import master.com.tmiao.android.gamemaster.ui.view.MyCropListView;

/**
 * One-shot main-looper handler that shows the view's placeholder bitmap.
 */
class PlaceholderHandler extends Handler {

	final ThumbnailLoadTask	owner;

	final ImageView			imageView;

	PlaceholderHandler(ThumbnailLoadTask owner, Looper looper, ImageView imageView) {
		super(looper);
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void handleMessage(Message msg) {
		imageView.setImageBitmap(MyCropListView.getPlaceholderBitmap(owner.view));
	}
}
