/*
 * Calls the control bar's delayHide on each touch of the viewer's content and gives the view focus
 * on press or release if it lacks it. Returning false lets the view handle the touch as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.ImageViewerActivity;

public final class ViewerFocusTouchListener implements
		View.OnTouchListener {

	private ImageViewerActivity activity;

	public ViewerFocusTouchListener(
			ImageViewerActivity imageviewerActivity) {
		activity = imageviewerActivity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		activity.controlBar.delayHide();
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!view.hasFocus()) {
				view.requestFocus();
			}
			break;
		}
		return false;
	}
}
