/*
 * Touch listener for the HTML mode page. In full-screen mode, a touch while the toolbar is visible
 * hides the toolbar and shows the back and hide buttons in its place, and a press or release gives
 * the touched view focus if it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.HtmlModeActivity;

final class FocusTouchListener implements android.view.View.OnTouchListener {

	private HtmlModeInitializer owner;

	FocusTouchListener(HtmlModeInitializer htmlmodeinitializer) {
		owner = htmlmodeinitializer;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		// touching the page hides the toolbar and shows the floating buttons
		if (owner.owner.activity.viewConfig.fullScreen
				&& HtmlModeActivity.getToolbar(owner.owner.activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getToolbar(owner.owner.activity).setVisibility(View.GONE);
			HtmlModeActivity.getBackButton(owner.owner.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getHideButton(owner.owner.activity).setVisibility(View.VISIBLE);
		}
		switch (motionevent.getAction()) {
		default:
			break;

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!view.hasFocus()) {
				view.requestFocus();
			}
			break;
		}
		// Returning false leaves the event to the view's own handling, such as scrolling and link
		// taps.
		return false;
	}
}
