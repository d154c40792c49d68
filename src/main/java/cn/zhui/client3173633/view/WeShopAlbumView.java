/*
 * Builds the photo picker from two lists. photos holds the chosen pictures, type 1, with a type-0
 * placeholder kept last. Picker holds every path of the album and whether it is checked. The
 * constructor reads both lists from the intent, queries the media store for the album, wires the
 * grid (AlbumPanel) and the strip (AlbumAdapter), and registers CameraResult for the camera's
 * answer. The adapters and CameraResult change the lists through the static accessors and then
 * call showSelection, which refreshes the count and both adapters. "Done" returns photos to the
 * caller.
 */
package cn.zhui.client3173633.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumCover;
import unnamed.AlbumPanel;
import unnamed.AlbumPhoto;

/**
 * Photo picker: the photos of one album (extra "CoverInfo") with a camera cell, and a strip of the
 * chosen ones (extra "SelectedPics", at most 9 plus the trailing placeholder). "Done" answers
 * 50000 with "SelectedPics".
 */
public class WeShopAlbumView extends LinearLayout implements View.OnClickListener {
	/** result code of "Done" */
	private static final int RESULT_PICKED = 50000;
	/** request code of the camera */
	private static final int CAMERA_WITH_DATA = 50001;

	/** The album's photo paths and their check states. */
	public static class Picker {
		/**
		 * paths and selected are parallel lists: selected at index i is the check state of paths
		 * at index i, so every insertion goes into both at the same index.
		 */
		public ArrayList paths = new ArrayList();
		public ArrayList<Boolean> selected = new ArrayList<Boolean>();
	}

	/** adds the camera's picture */
	private static final class CameraResult implements ActivityResultListener {
		private WeShopAlbumView view;

		CameraResult(WeShopAlbumView view) {
			this.view = view;
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Ignores other request codes, cancelled shots, and the case where no camera path was
			// recorded.
			if (requestCode != CAMERA_WITH_DATA || resultCode != Activity.RESULT_OK || view.cameraPath == null) {
				return;
			}
			view.picker.paths.add(0, view.cameraPath);
			// photos holds the chosen pictures plus the placeholder, so fewer than 10 entries
			// means fewer than 9 chosen. For example, 8 chosen plus the placeholder is 9 entries,
			// so there is room and the new picture becomes the 9th.
			boolean room = view.photos.size() < 10;
			// The new path is checked only when it fits in the strip, keeping the grid's checks in
			// step with photos.
			view.picker.selected.add(0, Boolean.valueOf(room));
			if (room) {
				// Inserted before the placeholder so the placeholder stays last.
				view.photos.add(view.photos.size() - 1, new AlbumPhoto(1, view.cameraPath));
			}
			showSelection(view);
		}
	}

	private BaseActivity activity;
	private ArrayList<AlbumPhoto> photos;
	private Picker picker = new Picker();
	private AlbumPanel pickerAdapter;
	private AlbumAdapter galleryAdapter;
	private int photoCount;
	private TextView countText;
	private View hintView;
	private Animation hintAnimation;
	private String cameraPath;

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		// The cast requires a BaseActivity context; any other context throws a ClassCastException.
		activity = (BaseActivity) context;
		LayoutInflater.from(context).inflate(R.layout.weshop_album, this);
		Intent intent = activity.getIntent();
		photos = intent.getParcelableArrayListExtra("SelectedPics");
		if (photos == null) {
			photos = new ArrayList<AlbumPhoto>();
		}
		// Adds the placeholder when the list is empty or ends with a chosen photo (type 1). A list
		// that already ends in a placeholder gets no second one.
		if (photos.size() == 0 || photos.get(photos.size() - 1).type == 1) {
			photos.add(new AlbumPhoto(0, null));
		}
		AlbumCover cover = (AlbumCover) intent.getSerializableExtra("CoverInfo");
		if (cover != null) {
			// Fills picker before the adapters are built, so the grid's first draw already has the
			// album.
			loadAlbum(cover.bucketId);
		}
		countText = (TextView) findViewById(R.id.album_count);
		hintView = findViewById(R.id.album_hint);
		// The hint fades from opaque to clear over 1.5 seconds, and setFillAfter keeps it clear
		// afterwards.
		hintAnimation = new AlphaAnimation(1.0f, 0f);
		hintAnimation.setDuration(1500);
		hintAnimation.setFillAfter(true);
		// the hint stays faded out until it plays
		Animation hidden = new AlphaAnimation(0f, 0f);
		hidden.setFillAfter(true);
		hintView.startAnimation(hidden);
		pickerAdapter = new AlbumPanel(this);
		((GridView) findViewById(R.id.album_grid)).setAdapter(pickerAdapter);
		galleryAdapter = new AlbumAdapter(this);
		((Gallery) findViewById(R.id.album_strip)).setAdapter(galleryAdapter);
		findViewById(R.id.album_done).setOnClickListener(this);
		// Camera results reach CameraResult through the host activity.
		activity.setActivityResultListener(new CameraResult(this));
		showSelection(this);
	}

	/** The album's images, newest first; those already chosen are checked. */
	private void loadAlbum(String bucketId) {
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, MediaStore.Images.Media.BUCKET_ID + " = ?",
					new String[] { bucketId }, MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				boolean chosen = false;
				for (int i = 0; i < photos.size(); i++) {
					// Only type-1 entries count, so the placeholder never marks a path as chosen.
					chosen |= photos.get(i).type == 1 && path.equals(photos.get(i).path);
				}
				picker.paths.add(path);
				picker.selected.add(Boolean.valueOf(chosen));
			}
		} catch (RuntimeException e) {
			// no media store: an empty album
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** "Done" */
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		// The list is returned as it stands, trailing placeholder included.
		data.putParcelableArrayListExtra("SelectedPics", photos);
		activity.setResult(RESULT_PICKED, data);
		activity.finish();
	}

	/** Shows the count "n/9" and redraws the grid and the strip. */
	public static void showSelection(WeShopAlbumView v) {
		// The shown count comes from the strip adapter's getCount, not from photos.size().
		v.photoCount = v.galleryAdapter.getCount();
		v.countText.setText(v.photoCount + "/9");
		v.pickerAdapter.notifyDataSetChanged();
		v.galleryAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView v) {
		return v.activity;
	}

	public static ArrayList<AlbumPhoto> getPhotos(WeShopAlbumView v) {
		return v.photos;
	}

	public static Picker getPicker(WeShopAlbumView v) {
		return v.picker;
	}

	public static BaseAdapter getPickerAdapter(WeShopAlbumView v) {
		return v.pickerAdapter;
	}

	public static AlbumAdapter getGalleryAdapter(WeShopAlbumView v) {
		return v.galleryAdapter;
	}

	public static void setPhotoCount(WeShopAlbumView v, int count) {
		v.photoCount = count;
	}

	public static TextView getCountText(WeShopAlbumView v) {
		return v.countText;
	}

	public static void setCameraPath(WeShopAlbumView v, String path) {
		v.cameraPath = path;
	}

	public static String getCameraPath(WeShopAlbumView v) {
		return v.cameraPath;
	}

	public static View getHintView(WeShopAlbumView v) {
		return v.hintView;
	}

	public static Animation getHintAnimation(WeShopAlbumView v) {
		return v.hintAnimation;
	}
}
