/*
 * Background loader for the splash icon of the HTML mode screen. doInBackground passes the icon
 * address, its first argument, to loadIcon. onPostExecute then sets the bitmap on the image view,
 * attaches IconClickListener when the launch config type is 0, and marks the icon as loaded. The
 * activity's icon latch is counted down each time onPostExecute runs, with or without a bitmap, so
 * anything waiting on it is released either way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3173633.HtmlModeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends
		AsyncTask {

	private Context context;
	
	private ImageView imageView;
	
	/**
	 * Action items read by IconClickListener, which launches only the first one.
	 */
	ArrayList items;
	
	final HtmlModeActivity activity;

	public IconLoadTask(HtmlModeActivity activity, Context context,
			ImageView imageview, ArrayList arraylist) {
		super();
		this.activity = activity;
		this.context = context;
		imageView = imageview;
		items = arraylist;
	}

	protected final Object doInBackground(Object as[]) {
		// The varargs array arrives typed as Object[]; the cast works only when the task is
		// executed with String arguments.
		return loadIcon((String[]) as);
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (activity.launchConfig.type == 0) {
				imageView.setOnClickListener(new IconClickListener(this));
			}
			HtmlModeActivity.setIconLoaded(activity, true);
		}
		HtmlModeActivity.getIconLatch().countDown();
	}

	// loads the icon from the local cache, or downloads, scales and caches it
	private Bitmap loadIcon(String... args) {
		String iconImageAddress = null;
		String cacheFileName = null;
		FileOutputStream out = null;
		Bitmap bitmap = null;
		Bitmap tempBitmap = null;
		try {
			iconImageAddress = args[0];
			// The name comes from a hash of the address, so the same address always maps to the
			// same file in app-private storage.
			cacheFileName = "ZHUI_ICONCACHE_"
					+ DisplayUtil.hash(iconImageAddress)
					+ ".png";
			File cacheFile = activity
					.getFileStreamPath(cacheFileName);
			if (cacheFile.exists()) {
				bitmap = BitmapFactory.decodeFile(cacheFile
						.getAbsolutePath());
			} else {
				tempBitmap = HttpClient.loadBitmap(context,
						iconImageAddress);
				int displayWidth = activity.getWindowManager()
						.getDefaultDisplay().getWidth();
				int originalHeight = tempBitmap
						.getHeight();
				int originalWidth = tempBitmap.getWidth();
				// Scaled to 60% of the display width with the aspect ratio kept; for example, a
				// 1080-wide display gives 648, and a 200x100 source becomes 648x324.
				int newWidth = displayWidth * 60 / 100;
				int newHeight = newWidth * originalHeight
						/ originalWidth;
				bitmap = Bitmap.createScaledBitmap(tempBitmap, newWidth,
						newHeight, true);
				tempBitmap.recycle();
				// Mode 0 is Context.MODE_PRIVATE, which overwrites any existing file of that name.
				out = activity.openFileOutput(
						cacheFileName, 0);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// A cache file left half written would decode as null later: close and drop it.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
				activity.deleteFile(cacheFileName);
			}
		}
		// Null when decoding fails or an exception occurs, and onPostExecute then leaves the image
		// view unchanged.
		return bitmap;
	}
}
