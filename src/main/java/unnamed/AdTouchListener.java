/*
 * When touchClose is set, any touch on the overlay cancels the pending hide, hides the overlay and
 * releases the ad latch. Returning true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.PhoneGap;

final class AdTouchListener implements View.OnTouchListener {
    private AdViewRunnable owner;

    AdTouchListener(AdViewRunnable adViewRunnable) {
        this.owner = adViewRunnable;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        this.owner.owner.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(this.owner.owner.phoneGap));
        this.owner.owner.phoneGap.adOverlay.setVisibility(View.GONE);
        PhoneGap.getAdLatch().countDown();
        return true;
    }
}
