/*
 * Shows an image from a URL or a local file path in an ImageView. A hit in the memory cache is
 * shown at once. Otherwise a pool of three worker threads fetches or decodes the bitmap, stores it
 * in the cache and posts it back to the main thread. The pending map remembers the last URL asked
 * for each view, so a result for an older URL is cached but not shown on that view. Both maps are
 * guarded by the cache lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the UI thread into ImageViews, with a memory cache.
 */
public class ImageLoader {
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    /**
     * Last URL requested for each view; the entry is removed once that URL's bitmap is set on it.
     */
    private final Map<ImageView, String> pending = new HashMap<ImageView, String>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows url in view; the default image shows until it has loaded or when it fails. width/height,
     * tag and mode are the callers' hints; a local path (no "://") is decoded from the file.
     */
    public void display(final Context context, final String url, final ImageView view, Bitmap defaultImage,
            int width, int height, String tag, int mode) {
        // A null or empty URL fetches nothing; without a default image the view keeps whatever it
        // showed.
        if (url == null || url.equals("")) {
            if (defaultImage != null) {
                view.setImageBitmap(defaultImage);
            }
            return;
        }
        synchronized (cache) {
            Bitmap cached = cache.get(url);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            // Recorded under the same lock as the cache lookup, so the worker's check on the main
            // thread sees this request.
            pending.put(view, url);
        }
        if (defaultImage != null) {
            view.setImageBitmap(defaultImage);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    // Anything with a scheme separator goes through HttpClient; any other string
                    // is decoded as a file path.
                    bitmap = url.contains("://") ? HttpClient.loadBitmap(context, url)
                            : BitmapFactory.decodeFile(url);
                } catch (Exception e) {
                    ApiClient.logError(ApiClient.TAG, "image " + url, e);
                    return;
                }
                // A failed decode gives null; the view keeps the default image and nothing is
                // cached.
                if (bitmap == null) {
                    return;
                }
                synchronized (cache) {
                    cache.put(url, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (cache) {
                            // Example: a view is asked for A, then for B before A loads; A's
                            // bitmap is cached, but pending holds B, so A is not shown.
                            if (!url.equals(pending.get(view))) {
                                return;
                            }
                            pending.remove(view);
                        }
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Same as display with no default image, so the view keeps its current content until the
     * bitmap arrives.
     */
    public void loadImage(Context context, String url, ImageView view, int width, int height, String tag, int mode) {
        display(context, url, view, null, width, height, tag, mode);
    }
}
