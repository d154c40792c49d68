/*
 * Loads one image off the UI thread and shows it in an ImageView. The first parameter is the URL.
 * A scaled copy is cached in app-private storage under a name built from a hash of the URL, and a
 * cached file is decoded instead of downloading again. On completion the task sets the bitmap,
 * adds a click listener when the group type is 0, marks icons as loaded and counts down the shared
 * latch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3173633.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask extends AsyncTask {
    final main activity;
    private Context context;
    private ImageView imageView;
    ArrayList items;

    @Override
    protected final Object doInBackground(Object[] params) {
        Bitmap result = loadIcon((String[]) params);
        return result;
    }

    @Override
    protected final void onPostExecute(Object object) {
        Bitmap image = (Bitmap) object;
        if (image != null) {
            imageView.setImageBitmap(image);
            if (main.getConfig(activity).group.type == 0) {
                imageView.setOnClickListener(new BannerClickListener(LoadIconTask.this));
            }

            main.setIconsLoaded(activity, true);
        }
        // The latch is counted down even when no image arrived, so anything waiting on it is
        // released on failure too.
        main.getLatch().countDown();
    }

    public LoadIconTask(main mainActivity, Context context, ImageView imageView, ArrayList items) {
        activity = mainActivity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    private Bitmap loadIcon(String... params) {
        Bitmap result = null;
        try {
            String imageUrl = params[0];
            String tmp = "ZHUI_ICONCACHE_" + DisplayUtil.hash(imageUrl) + ".png";
            boolean cached = activity.getFileStreamPath(tmp).exists();
            if (cached) {
                result = BitmapFactory.decodeFile(activity.getFileStreamPath(tmp).getAbsolutePath());
            } else {
                Bitmap image = HttpClient.loadBitmap(context, imageUrl);
                int height = image.getHeight();
                int width = image.getWidth();
                int newHeight;
                // The width becomes 60% of the display width and the height keeps the aspect
                // ratio. A 400x200 image on a 1080-pixel display gives 648 wide and 648*200/400 =
                // 324 high.
                int newWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                newHeight = newWidth * height / width;
                result = Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
                image.recycle();
                FileOutputStream fos = activity.openFileOutput(tmp, Activity.MODE_PRIVATE);
                result.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            // Any failure here, such as a failed download or write, prints the exception. It
            // leaves result null, or holding the scaled bitmap if only the write failed.
            e.printStackTrace();
        }

        return result;
    }
}
