/*
 * Shows a dialog-styled preview of one image. onCreate starts PreviewLoader on a worker thread;
 * the loader downloads the bitmap into the shared field and posts the activity to the UI handler,
 * where run puts the bitmap into the ImageView.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import unnamed.HttpClient;
import unnamed.ImageViewerTask;
import unnamed.OpenViewerClickListener;

/**
 * A small preview of the image for the "SourceID" extra; a click opens the full-screen viewer.
 */
public class ImageViewDialogActivity extends Activity implements Runnable {
	private String sourceId;
	private Handler handler;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the window is built as a dialog.
		setTheme(android.R.style.Theme_Dialog);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog);
		sourceId = getIntent().getStringExtra("SourceID");
		// Made on the UI thread, so the loader's post runs run there.
		handler = new Handler();
		findViewById(R.id.image_dialog_box).setOnClickListener(new OpenViewerClickListener(this));
		new Thread(new PreviewLoader(this)).start();
	}

	/**
	 * Shows the loaded preview (on the UI thread).
	 */
	@Override
	public void run() {
		// A null bitmap leaves the image view empty.
		if (bitmap != null) {
			((ImageView) findViewById(R.id.image_dialog_image)).setImageBitmap(bitmap);
		}
	}

	public static String getSourceId(ImageViewDialogActivity a) {
		return a.sourceId;
	}

	/** Loads the preview off the UI thread; a failure leaves the preview empty. */
	private static final class PreviewLoader implements Runnable {
		private final ImageViewDialogActivity activity;

		PreviewLoader(ImageViewDialogActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				activity.bitmap = HttpClient.loadBitmap(activity, ImageViewerTask.imageUrl(activity, activity.sourceId));
				// The post comes only after the field is written, so run never reads it before the
				// download ends.
				activity.handler.post(activity);
			} catch (Exception e) {
				// no preview
			}
		}
	}
}
