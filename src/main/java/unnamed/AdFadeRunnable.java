/*
 * Fades the ad overlay out over one second, hides it, then counts the ad latch down so the waiting
 * AdRunnable thread can load the page.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3173633.PhoneGap;

public final class AdFadeRunnable implements Runnable {
    private PhoneGap phoneGap;

    public AdFadeRunnable(PhoneGap phoneGap) {
        this.phoneGap = phoneGap;
    }

    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        this.phoneGap.adOverlay.startAnimation(animation);
        this.phoneGap.adOverlay.setVisibility(View.GONE);
        PhoneGap.getAdLatch().countDown();
    }
}
