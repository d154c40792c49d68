/*
 * Shows and hides a control bar, and hides it again three seconds after the last call to toggle or
 * delayHide by posting itself on the given Handler. Each call first removes any pending post, so
 * only the latest one fires. cancel drops a pending hide without changing the bar.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * The image viewer's control bar: shown or hidden on toggle, and hidden again a while after the
 * last touch.
 */
public final class ViewerControlBar implements Runnable {
	private static final long HIDE_DELAY = 3000L;

	private View bar;
	private Handler handler;

	public ViewerControlBar(View bar, Handler handler) {
		this.bar = bar;
		this.handler = handler;
	}

	public final void toggle() {
		// A toggle to GONE still schedules a hide, which then leaves the bar as it is.
		bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		delayHide();
	}

	public final void delayHide() {
		handler.removeCallbacks(this);
		handler.postDelayed(this, HIDE_DELAY);
	}

	public final void cancel() {
		handler.removeCallbacks(this);
	}

	/**
	 * Hides the bar.
	 */
	@Override
	public final void run() {
		bar.setVisibility(View.GONE);
	}
}
