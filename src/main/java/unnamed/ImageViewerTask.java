/*
 * Downloads the viewer's image on a background thread and writes it to a new file in the app's
 * external pictures folder, or in the internal files folder when that is unavailable. The UI
 * thread then toasts either the saved path or the error message. imageUrl builds the server URL
 * for a source id and passes http, https and file sources through unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.zhui.client3173633.ImageViewerActivity;
import cn.zhui.client3173633.R;

/**
 * Saves the viewer's image: downloads it to the app's picture folder, then reports the file.
 * The image of a SourceID is served at /action/Image.<ext>?SourceID=...; a source that is
 * already a URL is used as it is.
 */
public final class ImageViewerTask extends AsyncTask {
	private ImageViewerActivity activity;
	private String source;
	/**
	 * Message of the exception caught in doInBackground; read only by onPostExecute when the
	 * result is null.
	 */
	private String error;

	public ImageViewerTask(ImageViewerActivity activity, String source) {
		this.activity = activity;
		this.source = source;
	}

	/**
	 * The URL of the image for a source id (or the source itself when it is a URL).
	 */
	public static String imageUrl(Context context, String source) {
		// Null is treated as an empty source id, which still yields a request URL.
		if (source == null) {
			source = "";
		}
		if (source.startsWith("http://") || source.startsWith("https://") || source.startsWith("file:")) {
			return source;
		}
		try {
			// URL-encoded so a source containing spaces or '&' stays one query value; the common
			// parameters are appended after it.
			return ServerConfig.getServerUrl(context, "") + "/action/Image." + ServerConfig.pageExtension + "?SourceID="
					+ URLEncoder.encode(source, "UTF-8") + ServerConfig.getCommonParams(context);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a standard charset, so this only turns the checked exception into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (folder == null) {
				folder = activity.getFilesDir();
			}
			folder.mkdirs();
			// A millisecond timestamp keeps the names of successive saves apart; the .jpg suffix
			// is fixed whatever the image format.
			File file = new File(folder, "image_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			out.write(HttpClient.get(imageUrl(activity, source)));
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			// Any failure (folder, network or write) gives a null result, so onPostExecute shows
			// the failure toast.
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object path) {
		if (path != null) {
			Toast.makeText(activity, activity.getString(R.string.image_saved) + path, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, activity.getString(R.string.image_save_failed) + error, Toast.LENGTH_LONG).show();
		}
	}
}
