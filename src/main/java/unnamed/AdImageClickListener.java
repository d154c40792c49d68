/*
 * Handles a tap on a type-0 ad image: it launches the ad's first action item, cancels the pending
 * hide runnable, hides the overlay and releases the ad latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.PhoneGap;

final class AdImageClickListener implements View.OnClickListener {
    private AdImageLoadTask task;

    AdImageClickListener(AdImageLoadTask adImageLoadTask) {
        this.task = adImageLoadTask;
    }

    public final void onClick(View v) {
        // With an empty item list the tap does nothing at all.
        if (this.task.urls.size() > 0) {
            ActionLauncher.launch(this.task.phoneGap, (ActionItem) this.task.urls.get(0), null);
            this.task.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(this.task.phoneGap));
            this.task.phoneGap.adOverlay.setVisibility(View.GONE);
            PhoneGap.getAdLatch().countDown();
        }
    }
}
