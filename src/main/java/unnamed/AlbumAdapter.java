/*
 * Feeds the album's photo list, held by WeShopAlbumView, to a gallery AdapterView. Each cell shows
 * its photo through the activity's image loader and gets an AlbumItemClickListener that removes
 * that photo when tapped. The adapter keeps no list of its own: every call reads the current list,
 * so changes made elsewhere appear after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumAdapter(WeShopAlbumView theAlbum) {
		albumView = theAlbum;
	}

	@Override
	public final Object getItem(int position) {
		AlbumPhoto item = WeShopAlbumView.getPhotos(albumView)
				.get(position);
		return item;
	}

	@Override
	public final int getCount() {
		// Reports one fewer than the list size, so the last entry is never drawn as a cell; with 4
		// entries only positions 0 to 2 are shown.
		return WeShopAlbumView.getPhotos(albumView).size() - 1;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final AlbumPhoto aItem = WeShopAlbumView.getPhotos(albumView)
				.get(position);
		ImageView photo;
		if (aItem != null) {
			// The ImageView is kept as the row's tag, so a recycled row skips findViewById.
			if (convertView != null && convertView.getTag() != null) {
				photo = (ImageView) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(WeShopAlbumView.getActivity(albumView))
						.inflate(R.layout.album_gallery_item, null);
				photo = (ImageView) convertView.findViewById(R.id.gallery_photo);
				convertView.setTag(photo);
			}

			// Only type 1 entries are loaded from their path; appending the empty string turns the
			// path into a String.
			if (aItem.type == 1) {
				WeShopAlbumView.getActivity(albumView).imageLoader.display(WeShopAlbumView.getActivity(albumView), aItem.path + "",
						photo, null, 0, 0, null, 5);
			}

			// A new listener is made on each bind and carries the current position, so after a
			// removal and refresh each cell points at its new index.
			convertView.setOnClickListener(new AlbumItemClickListener(this, position));
		}
		return convertView;
	}
}
