/*
 * Removes the tapped photo from the album. A type 1 photo is first unselected in the picker
 * wherever its path matches. Then the entry is dropped, the stored count and the "n/9" text are
 * updated, and the gallery is redrawn.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener {

	private AlbumAdapter adapter;
	private int position;
	
	AlbumItemClickListener(AlbumAdapter adapter, int index) {
		this.adapter = adapter;
		this.position = index;
	}
	
	@Override
	public final void onClick(View v) {
		if (WeShopAlbumView.getPhotos(adapter.albumView).get(
				position).type == 1) {
			for (int j = 0; j < WeShopAlbumView.getPicker(adapter.albumView).paths
					.size(); j++) {
				// Every matching picker path is unselected, not only the first, and paths are
				// compared in string form.
				if ((WeShopAlbumView.getPicker(adapter.albumView).paths.get(j) + "")
						.equals(WeShopAlbumView
								.getPhotos(adapter.albumView).get(
										position).path)) {
					WeShopAlbumView.getPicker(adapter.albumView).selected
							.set(j, false);
				}
			}
			WeShopAlbumView.getPickerAdapter(adapter.albumView)
					.notifyDataSetChanged();
		}
		WeShopAlbumView.getPhotos(adapter.albumView).remove(
				position);
		// getCount is read after the removal and is one less than the list size: 5 entries become
		// 4, which gives a count of 3 and the text "3/9".
		WeShopAlbumView.setPhotoCount(adapter.albumView, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(
				(adapter.getCount()) + "/9");
		WeShopAlbumView.getGalleryAdapter(adapter.albumView).notifyDataSetChanged();
	}

}
