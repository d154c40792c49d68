/*
 * Touch handler that shares the activity's last-Y, pressed and moved flags so that drags and taps
 * can be told apart. A press records the raw Y and clears moved. A move of more than 5 pixels
 * drags the attached view and the hide button together. A release without a drag goes back in the
 * web history or, when there is no history, asks whether to quit through ExitConfirmListener and
 * ExitCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.HtmlModeActivity;
import cn.zhui.client3173633.R;

final class HtmlTouchListener implements android.view.View.OnTouchListener {

	/**
	 * Not private, so that ExitConfirmListener can reach the activity through it.
	 */
	final HtmlModeInitializer owner;

	HtmlTouchListener(HtmlModeInitializer htmlmodeinitializer) {
		owner = htmlmodeinitializer;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean handled = false;
		switch (motionevent.getAction()) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(owner.owner.activity,
					(int) motionevent.getRawY());
			HtmlModeActivity.setPressed(owner.owner.activity, true);
			HtmlModeActivity.setMoved(owner.owner.activity, false);
			break;
		
		case MotionEvent.ACTION_UP:
			// a tap without dragging goes back, or asks to quit
			if (!HtmlModeActivity.isMoved(owner.owner.activity)) {
				if (owner.owner.activity.webView.canGoBack()) {
					owner.owner.activity.webView.goBack();
					// Only a back navigation reports the event as handled; the quit-dialog path
					// and drags return false.
					handled = true;
				} else {
					(new android.app.AlertDialog.Builder(
							owner.owner.activity)).setIcon(R.drawable.alert_dialog_icon)
							.setTitle(R.string.dialog)
							.setMessage(R.string.quit_question)
							.setPositiveButton(R.string.yes,
									new ExitConfirmListener(this))
							.setNegativeButton(R.string.cancel,
								new ExitCancelListener(this)
									).show();
				}
			} else {
				HtmlModeActivity.setPressed(owner.owner.activity, false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int i = (int) motionevent.getRawY();
			// Delta from the last recorded Y. For example, last Y 400 and raw Y 430 give 30,
			// moving a top of 100 to 130 and a bottom of 160 to 190.
			int j = i - HtmlModeActivity.getLastY(owner.owner.activity);
			int k = view.getLeft();
			int l = HtmlModeActivity.getHideButton(owner.owner.activity).getLeft();
			int i1 = j + view.getTop();
			int j1 = view.getRight();
			int k1 = HtmlModeActivity.getHideButton(owner.owner.activity).getRight();
			int l1 = j + view.getBottom();
			// drag both buttons vertically, kept inside the allowed area
			if (HtmlModeActivity.isPressed(owner.owner.activity)
					&& (Math.abs(i1 - view.getTop()) > 5 || Math.abs(l1
							- view.getBottom()) > 5)) {
				// Clamp at the top edge: a top of -12 becomes 0, and the bottom becomes 0 plus the
				// view height.
				if (i1 < 0) {
					i1 = 0;
					l1 = i1 + view.getHeight();
				}
				// Clamp at the activity's max bottom while keeping the height; for example, a
				// bottom of 820 against a max of 800 gives a bottom of 800 and a top of 800 minus
				// the height.
				if (l1 > HtmlModeActivity
						.getMaxBottom(owner.owner.activity)) {
					l1 = HtmlModeActivity
							.getMaxBottom(owner.owner.activity);
					i1 = l1 - view.getHeight();
				}
				view.layout(k, i1, j1, l1);
				HtmlModeActivity.getHideButton(owner.owner.activity).layout(l, i1,
						k1, l1);
				// Advancing last Y only on an accepted move means moves under the threshold add up
				// until they pass 5 pixels.
				HtmlModeActivity.setLastY(owner.owner.activity, i);
				HtmlModeActivity.setMoved(owner.owner.activity, true);
			}
			break;
		}
		return handled;
	}
}
