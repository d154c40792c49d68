/*
 * Shows a list of picture URLs from the intent in a swipeable Gallery, one full-screen ImageView a
 * page, and keeps a "current/total" counter in step with the selected page. onCreate reads the
 * extras and then wires the adapter and the selection listener. The inner adapter reads the same
 * pictures array, so that array must be set before the gallery asks for views.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/**
 * An item's pictures (extra "piclist", URLs) full screen, swiped one by one; "isExtends" also hides the
 * status bar.
 */
public class AlbumActivity extends Activity implements AdapterView.OnItemSelectedListener {
	private String[] pictures;
	private ImageLoader imageLoader = new ImageLoader();
	private TextView position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flag is applied before setContentView, so the layout is created in the
		// full-screen window.
		if (getIntent().getBooleanExtra("isExtends", false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.album_activity);
		pictures = getIntent().getStringArrayExtra("piclist");
		// Without the extra the array falls back to empty, so getCount returns 0 and the gallery
		// shows nothing instead of failing on a null length.
		if (pictures == null) {
			pictures = new String[0];
		}
		position = (TextView) findViewById(R.id.album_position);
		Gallery gallery = (Gallery) findViewById(R.id.album_pictures);
		gallery.setAdapter(new PictureAdapter());
		gallery.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// The index is zero-based, so the first of five pictures reads "1/5".
		position.setText((index + 1) + "/" + pictures.length);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/** one full-screen picture a page */
	private final class PictureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pictures.length;
		}

		@Override
		public Object getItem(int index) {
			return pictures[index];
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// A recycled view is reused only when it is already an ImageView, otherwise a new one
			// is made; layout params and scale type are set again either way.
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumActivity.this);
			image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.display(AlbumActivity.this, ApiClient.buildImageUrl(AlbumActivity.this, pictures[index], 0, 0), image,
					null, 0, 0, null, 0);
			return image;
		}
	}
}
