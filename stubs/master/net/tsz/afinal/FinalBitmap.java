/*
 * Stand-in for afinal's FinalBitmap: loads a remote image over HTTP on a worker thread and posts
 * it to the ImageView; the view shows the loading image meanwhile and the fail image on an error.
 * Only the last url asked for a view is shown.
 */
package master.net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "FinalBitmap");
        t.setDaemon(true);
        return t;
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<>());
    private int loadingImage;
    private int loadfailImage;

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public FinalBitmap configLoadingImage(int resId) {
        this.loadingImage = resId;
        return this;
    }

    public FinalBitmap configLoadfailImage(int resId) {
        this.loadfailImage = resId;
        return this;
    }

    public void display(final ImageView imageView, final String url) {
        wanted.put(imageView, url);
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        LOADER.execute(() -> {
            final Bitmap bitmap = load(url);
            handler.post(() -> {
                if (!TextUtils.equals(url, wanted.get(imageView))) {
                    return;
                }
                wanted.remove(imageView);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else if (loadfailImage != 0) {
                    imageView.setImageResource(loadfailImage);
                }
            });
        });
    }

    private static Bitmap load(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
