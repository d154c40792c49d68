/*
 * Adapts one album to a grid: cell 0 opens the camera and cell i shows photo i - 1 of the picker's
 * paths with its check mark. Taps toggle the picker's selected flags and add or remove the photo
 * in the album view's shared photo list, which holds at most 10 entries. After each change,
 * showSelection tells the album view to redraw the selection.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAlbumView;

/**
 * The picker grid of one album: the camera in cell 0, then the album's photos with their check state.
 */
public final class AlbumPanel extends BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumPanel(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final int getCount() {
		// One cell more than there are photos, for the camera: 4 photos give 5 cells.
		return WeShopAlbumView.getPicker(albumView).paths.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		// The camera cell has no item, so position 0 returns null.
		return position == 0 ? null : WeShopAlbumView.getPicker(albumView).paths.get(position - 1);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopAlbumView.getActivity(albumView);
		// Recycled cells are reused, so every branch below resets image, check mark and click
		// listener.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.album_picker_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.album_picker_image);
		View check = convertView.findViewById(R.id.album_picker_check);
		if (position == 0) {
			image.setImageResource(android.R.drawable.ic_menu_camera);
			check.setVisibility(View.GONE);
			convertView.setOnClickListener(new CameraButtonListener(this));
		} else {
			WeShopAlbumView.Picker picker = WeShopAlbumView.getPicker(albumView);
			activity.imageLoader.display(activity, picker.paths.get(position - 1) + "", image, null, 0, 0, null, 5);
			check.setVisibility(picker.selected.get(position - 1) ? View.VISIBLE : View.GONE);
			// Passes the photo index, not the grid position, to the toggle.
			convertView.setOnClickListener(new PhotoToggle(position - 1));
		}
		return convertView;
	}

	/** checks or unchecks photo index of the album */
	private final class PhotoToggle implements View.OnClickListener {
		private int index;

		PhotoToggle(int index) {
			this.index = index;
		}

		@Override
		public final void onClick(View v) {
			WeShopAlbumView.Picker picker = WeShopAlbumView.getPicker(albumView);
			ArrayList<AlbumPhoto> photos = WeShopAlbumView.getPhotos(albumView);
			String path = picker.paths.get(index) + "";
			if (picker.selected.get(index)) {
				picker.selected.set(index, false);
				// Walks backwards so removing an entry doesn't shift the entries still to be
				// checked; every type-1 entry with this path goes.
				for (int i = photos.size() - 1; i >= 0; i--) {
					if (photos.get(i).type == 1 && path.equals(photos.get(i).path)) {
						photos.remove(i);
					}
				}
			} else if (photos.size() < 10) {
				picker.selected.set(index, true);
				// Inserts before the last entry so it stays last: with 3 entries the photo goes to
				// index 2; the list must not be empty here.
				photos.add(photos.size() - 1, new AlbumPhoto(1, path));
			} else {
				// At the limit, nothing changes and only the hint animates, so the method returns
				// before showSelection.
				WeShopAlbumView.getHintView(albumView).startAnimation(WeShopAlbumView.getHintAnimation(albumView));
				return;
			}
			WeShopAlbumView.showSelection(albumView);
		}
	}
}
