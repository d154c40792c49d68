/*
 * This is the final step AdRunnable posts after the ad latch opens: it loads the URL passed in the
 * launching intent's url extra.
 */
package unnamed;

import cn.zhui.client3173633.PhoneGap;

final class AdUrlRunnable implements Runnable {
    private AdRunnable owner;

    AdUrlRunnable(AdRunnable adRunnable) {
        this.owner = adRunnable;
    }

    public final void run() {
        String url = this.owner.phoneGap.getIntent().getStringExtra("url");
        PhoneGap.loadUrl(this.owner.phoneGap, url);
    }
}
