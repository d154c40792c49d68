/*
 * Click handler for the viewer bar's show item; each click starts a new ImageViewerTask for the
 * viewer activity with its current image source.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.ImageViewerActivity;

final class ShowClickListener implements View.OnClickListener {

	private ItemAdapter adapter;

	ShowClickListener(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		(new ImageViewerTask(adapter.activity,
				ImageViewerActivity.getImageSource(adapter.activity))).execute();
	}
}
