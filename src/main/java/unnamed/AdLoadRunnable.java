/*
 * Posted to the UI thread by AdRunnable to make PhoneGap show its web view.
 */
package unnamed;

import cn.zhui.client3173633.PhoneGap;

final class AdLoadRunnable implements Runnable {
    private AdRunnable owner;

    AdLoadRunnable(AdRunnable adRunnable) {
        this.owner = adRunnable;
    }

    public final void run() {
        PhoneGap.showWebView(this.owner.phoneGap);
    }
}
