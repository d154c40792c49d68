/*
 * Posted by AdRunnable once the ad image loads; it schedules PhoneGap's hide runnable on the
 * activity's handler after adGroup.showTime.
 */
package unnamed;

import cn.zhui.client3173633.PhoneGap;

final class AdHideDelayRunnable implements Runnable {
    private AdRunnable owner;

    AdHideDelayRunnable(AdRunnable adRunnable) {
        this.owner = adRunnable;
    }

    public final void run() {
        this.owner.phoneGap.handler.postDelayed(PhoneGap.getHideRunnable(this.owner.phoneGap), this.owner.phoneGap.adGroup.showTime);
    }
}
