/*
 * Runnable posted to hide the main screen's banner; it keeps only the activity, which it uses to
 * look up the banner view on each run.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3173633.main;

public final class BannerFadeOutRunnable implements Runnable {
    private main activity;

    public BannerFadeOutRunnable(main mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // Fades from fully opaque to transparent over 1000 ms. The view is set GONE right after
        // the animation starts.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(1000);
        main.getBannerView(activity).startAnimation(animation);
        main.getBannerView(activity).setVisibility(View.GONE);
    }
}
