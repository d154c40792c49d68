/*
 * Builds the full-screen ad overlay on the UI thread, posted by AdRunnable when an ad is due. It
 * sets the root view and makes a centred vertical overlay in the ad group's background colour. For
 * types 0 and 1 it adds an ImageView and starts AdImageLoadTask, which later counts the image
 * latch down. Other types count the latch down at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3173633.PhoneGap;

final class AdViewRunnable implements Runnable {
    final AdRunnable owner;

    AdViewRunnable(AdRunnable adRunnable) {
        this.owner = adRunnable;
    }

    public final void run() {
        this.owner.phoneGap.setContentView(PhoneGap.getRoot(this.owner.phoneGap));
        this.owner.phoneGap.adOverlay = new LinearLayout(this.owner.phoneGap);
        this.owner.phoneGap.adOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.owner.phoneGap.adOverlay.setGravity(Gravity.CENTER);
        this.owner.phoneGap.adOverlay.setOrientation(LinearLayout.VERTICAL);
        this.owner.phoneGap.adOverlay.setBackgroundColor(this.owner.phoneGap.adGroup.bgColor);
        // Without touchClose, touches on the overlay itself don't dismiss it.
        if (this.owner.phoneGap.adGroup.touchClose) {
            this.owner.phoneGap.adOverlay.setOnTouchListener(new AdTouchListener(this));
        }
        switch (this.owner.phoneGap.adGroup.type) {
            case 0:
            case 1:
                this.owner.phoneGap.adImage = new ImageView(this.owner.phoneGap);
                this.owner.phoneGap.adImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.owner.phoneGap.adOverlay.addView(this.owner.phoneGap.adImage);
                PhoneGap.getRootGroup(this.owner.phoneGap).addView(this.owner.phoneGap.adOverlay);
                // Only adGroup.imageUrl is loaded. items become the click targets, and
                // AdImageClickListener uses only the first of them.
                new AdImageLoadTask(this.owner.phoneGap, this.owner.phoneGap, this.owner.phoneGap.adImage, this.owner.phoneGap.adGroup.items).execute(new String[]{this.owner.phoneGap.adGroup.imageUrl});
                return;
            default:
                PhoneGap.getImageLatch().countDown(); // no image: let AdRunnable go on
                return;
        }
    }
}
