package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * One-shot main-looper handler that sets a bitmap decoded on a worker thread.
 */
class ThumbnailHandler extends Handler {
	final Bitmap			bitmap;

	final ThumbnailLoadTask	owner;

	final ImageView			imageView;

	ThumbnailHandler(
			ThumbnailLoadTask owner, Looper looper,
			ImageView imageView, Bitmap bitmap) {
		super(looper);
		this.owner = owner;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void handleMessage(Message msg) {
		imageView.setImageBitmap(bitmap);
	}
}
