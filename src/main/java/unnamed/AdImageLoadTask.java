/*
 * Loads the ad image off the UI thread and shows it in the overlay's ImageView. The background
 * step returns a Bitmap, or null on failure. The UI-thread step sets the bitmap, wires a click
 * listener for type-0 ads and marks the image loaded. In every case it counts the image latch
 * down, which AdRunnable waits on before deciding whether to keep the ad up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3173633.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdImageLoadTask extends AsyncTask {
    final PhoneGap phoneGap;
    private Context context;
    private ImageView imageView;
    ArrayList urls;

    protected final Object doInBackground(Object[] params) {
        return loadIcon((String[]) params);
    }

    /**
     * A null bitmap leaves PhoneGap's loaded flag unset, so AdRunnable releases the ad latch
     * itself and skips the popup timestamp.
     */
    protected final void onPostExecute(Object r3) {
        Bitmap b = (Bitmap) r3;
        if (b != null) {
            this.imageView.setImageBitmap(b);
            if (this.phoneGap.adGroup.type == 0) {
                this.imageView.setOnClickListener(new AdImageClickListener(this));
            }
            PhoneGap.setImageLoaded(this.phoneGap, true);
        }
        // This runs on success and on failure alike, because AdRunnable's await on this latch
        // depends on it.
        PhoneGap.getImageLatch().countDown();
    }

    public AdImageLoadTask(PhoneGap phoneGap, Context context, ImageView imageView, ArrayList urls) {
        this.phoneGap = phoneGap;
        this.context = context;
        this.imageView = imageView;
        this.urls = urls;
    }

    // loads the image from the local cache, or downloads it, scales it to 60% of the screen width and caches it
    private Bitmap loadIcon(String... urls) {
        Bitmap bitmap = null;
        try {
            String url = urls[0];
            // The cache file name is keyed by the URL's hash, so each URL maps to one file in the
            // app's private files directory.
            String fname = "ZHUI_ICONCACHE_" + DisplayUtil.hash(url) + ".png";
            if (this.phoneGap.getFileStreamPath(fname).exists()) {
                bitmap = BitmapFactory.decodeFile(this.phoneGap.getFileStreamPath(fname).getAbsolutePath());
            } else {
                Bitmap downloaded = HttpClient.loadBitmap(this.context, url);
                int height = downloaded.getHeight();
                int width = downloaded.getWidth();
                // Width is 60% of the display width and height keeps the aspect ratio. A 720-px
                // display and a 400x200 image give 432 wide and 432*200/400 = 216 high.
                int clientWidth = (this.phoneGap.getWindowManager().getDefaultDisplay().getWidth() * 60) / 100;
                int clientHeight = (clientWidth * height) / width;
                bitmap = Bitmap.createScaledBitmap(downloaded, clientWidth, clientHeight, true);
                downloaded.recycle();
                FileOutputStream fos = this.phoneGap.openFileOutput(fname, 0);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
