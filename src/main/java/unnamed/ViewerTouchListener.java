/*
 * Calls the control bar's delayHide on every touch and returns false, so the touched view still
 * receives and handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.ImageViewerActivity;

public final class ViewerTouchListener implements
		View.OnTouchListener {

	private ImageViewerActivity activity;

	public ViewerTouchListener(ImageViewerActivity imageviewerActivity) {
		activity = imageviewerActivity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		activity.controlBar.delayHide();
		return false;
	}
}
