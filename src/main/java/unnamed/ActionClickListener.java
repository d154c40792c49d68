/*
 * Toggles the image viewer's control bar each time the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.ImageViewerActivity;

public final class ActionClickListener implements
		View.OnClickListener {

	private ImageViewerActivity activity;

	public ActionClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.controlBar.toggle();
	}
}
