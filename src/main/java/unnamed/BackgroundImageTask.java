/*
 * Loads a bitmap from url with HttpClient.loadBitmap on the AsyncTask worker thread, then on the
 * UI thread sets it as the target view's background. Any exception is printed and turned into
 * null, which leaves the current background unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Downloads an image and sets it as a view's background.
 */
public class BackgroundImageTask extends AsyncTask<Void, Void, Bitmap> {
    private Context context;
    private View target;
    private String url;

    public BackgroundImageTask(Context context, View target, String url) {
        this.context = context;
        this.target = target;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            return HttpClient.loadBitmap(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            // The drawable is built with the context's resources so it is scaled for the screen
            // density.
            target.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
