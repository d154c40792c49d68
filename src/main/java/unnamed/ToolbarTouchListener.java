/*
 * Touch handler for the view paired with the back button on the HTML mode screen, sharing the
 * activity's last-Y, pressed and moved flags. A press records the raw Y and clears moved. A move
 * of more than 5 pixels drags this view and the back button together, kept between 0 and the
 * activity's max bottom. A release without a drag shows the toolbar again and hides both floating
 * buttons. Unlike HtmlTouchListener, every release clears pressed, and every event returns false
 * so the view's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.HtmlModeActivity;

final class ToolbarTouchListener implements
		android.view.View.OnTouchListener {
	
	private HtmlModeInitializer owner;

	ToolbarTouchListener(HtmlModeInitializer htmlmodeinitializer) {
		owner = htmlmodeinitializer;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean flag = false;
		int i;
		int j;
		int k;
		int l;
		int i1;
		int j1;
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(owner.owner.activity,
					(int) motionevent.getRawY());
			HtmlModeActivity.setMoved(owner.owner.activity, false);
			HtmlModeActivity.setPressed(owner.owner.activity, true);
			break;

		case MotionEvent.ACTION_UP:
			// a tap without dragging shows the toolbar again
			if (!HtmlModeActivity.isMoved(owner.owner.activity)) {
				if (HtmlModeActivity.getToolbar(owner.owner.activity)
						.getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getToolbar(owner.owner.activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getBackButton(owner.owner.activity)
							.setVisibility(View.GONE);
					HtmlModeActivity.getHideButton(owner.owner.activity)
							.setVisibility(View.GONE);
				}
			}
			HtmlModeActivity.setPressed(owner.owner.activity, false);
			break;

		case MotionEvent.ACTION_MOVE:
			i = (int) motionevent.getRawY();
			// Delta since the last recorded Y; both views shift by the same amount, so they stay
			// aligned.
			j = i - HtmlModeActivity.getLastY(owner.owner.activity);
			k = HtmlModeActivity.getBackButton(owner.owner.activity).getLeft();
			l = view.getLeft();
			i1 = j + view.getTop();
			j1 = HtmlModeActivity.getBackButton(owner.owner.activity)
					.getRight();
			int k1 = view.getRight();
			int l1 = j + view.getBottom();
			// The 5-pixel threshold keeps small jitter in a tap from counting as a drag; a 3-pixel
			// drift leaves moved false, so the release still shows the toolbar.
			if (HtmlModeActivity.isPressed(owner.owner.activity)
					&& (Math.abs(i1 - view.getTop()) > 5 || Math.abs(l1
							- view.getBottom()) > 5)) {
				// A top below 0 is pinned to 0, and a bottom past the max bottom is pinned to it,
				// with the height kept either way.
				if (i1 < 0) {
					i1 = 0;
					l1 = i1 + view.getHeight();
				}
				if (l1 > HtmlModeActivity
						.getMaxBottom(owner.owner.activity)) {
					l1 = HtmlModeActivity
							.getMaxBottom(owner.owner.activity);
					i1 = l1 - view.getHeight();
				}
				view.layout(l, i1, k1, l1);
				HtmlModeActivity.getBackButton(owner.owner.activity).layout(k, i1,
						j1, l1);
				// Last Y advances only on an accepted move, so small moves add up until they pass
				// 5 pixels.
				HtmlModeActivity.setLastY(owner.owner.activity, i);
				HtmlModeActivity.setMoved(owner.owner.activity, true);
			}
			break;
		default:
			return flag;
		}
		return flag;
	}
}
