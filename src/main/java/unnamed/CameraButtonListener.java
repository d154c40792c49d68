/*
 * Handles the album's camera button. While the photo list has fewer than 10 entries, it prepares a
 * fixed camera.jpg file under the app's external files folder and starts the system camera to
 * write into it. With no mounted storage it shows an alert instead, and when the list is full it
 * plays the hint animation.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

//相机按钮处理事件
final class CameraButtonListener implements View.OnClickListener {

	/**
	 * Request code the activity gets back in onActivityResult when the camera returns.
	 */
	private static final int CAMERA_WITH_DATA = 50001;

	private AlbumPanel host;

	CameraButtonListener(final AlbumPanel theAlbum) {
		host = theAlbum;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopAlbumView.getPhotos(host.albumView).size() < 10) {
			String sdState = Environment.getExternalStorageState();
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				// The path is stored on the album view and read back from there, so code that runs
				// later can find the same file.
				WeShopAlbumView.setCameraPath(host.albumView, Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separatorChar
						+ "Android/data/" + WeShopAlbumView.getActivity(host.albumView).getPackageName()
						+ "/files/" + "camera.jpg");
				File file = new File(WeShopAlbumView.getCameraPath(host.albumView));
				try {
					// An IOException here is only logged; the camera is still started with the
					// file's URI.
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("ZhuiDebug", "Could not create file.", e);
				}
				ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(host.albumView));
				Uri imageUri = Uri.fromFile(file);
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera save the full image to this file instead of
				// returning a thumbnail.
				it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				WeShopAlbumView.getActivity(host.albumView).startActivityForResult(it,
						CAMERA_WITH_DATA);
			} else {
				// The message is the nosdcard string followed by the raw storage state, for
				// example "removed".
				new AlertDialog.Builder(WeShopAlbumView.getActivity(host.albumView))
						.setMessage(
								WeShopAlbumView.getActivity(host.albumView).getString(R.string.nosdcard)
										+ sdState).setCancelable(true).create()
						.show();
			}
		} else {
			WeShopAlbumView.getHintView(host.albumView).startAnimation(
					WeShopAlbumView.getHintAnimation(host.albumView));
		}
	}
}
