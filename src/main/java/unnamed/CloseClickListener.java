/*
 * Finishes the image viewer activity on any click of the view it is attached to, closing that
 * screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.ImageViewerActivity;

public final class CloseClickListener implements
		View.OnClickListener {

	private ImageViewerActivity activity;

	public CloseClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
