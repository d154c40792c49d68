/*
 * Lets the user drag a tool bar up and down, and treats a touch that did not drag as a back tap.
 * On down it records the raw Y. On move it shifts the bar and the view's menu together once the
 * drift exceeds 5 pixels. On up it goes back in history, or finishes the activity, when no drag
 * happened.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.view.ContentShowView;

public final class WebViewTouchListener implements View.OnTouchListener {
	private ContentShowView view;

	public WebViewTouchListener(ContentShowView view) {
		this.view = view;
	}

	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.webviewtool_y = (int) event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int currentY = (int) event.getRawY();
			int left = v.getLeft();
			int left_pop = view.menu.getLeft();

			int top = v.getTop() + (currentY - view.webviewtool_y);
			int right = v.getRight();
			int right_pop = view.menu.getRight();
			int bottom = v.getBottom() + (currentY - view.webviewtool_y);

			if (view.canscroll) {
				// A move takes effect only past 5 px, so a small wobble still counts as a tap.
				// Example: after a down at y=300, a move to 304 does nothing, while a move to 310
				// shifts the bar by 10.
				if (Math.abs(top - v.getTop()) > 5
						|| Math.abs(bottom - v.getBottom()) > 5) {

					// Keep the dragged tool bar inside the screen
					if (top < 0) {
						top = 0;
						bottom = 0 + (v.getHeight());

					}
					if (bottom > view.screenHeight) {
						bottom = view.screenHeight;
						top = view.screenHeight - (v.getHeight());

					}

					v.layout(left, top, right, bottom);
					// The menu gets the same top and bottom, so it stays aligned with the bar.
					view.menu.layout(left_pop, top, right_pop, bottom);

					// Resetting the reference Y makes each move apply only the change since the
					// last shift.
					view.webviewtool_y = (int) event.getRawY();
					view.change = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!view.change) {
				if (view.historyback.size()>1) {
					view.back();
				} else {
					view.context.finish();
				}
			}
			view.canscroll = false;
			break;
		}
		// Returning false does not consume the event.
		return false;
	}
}
