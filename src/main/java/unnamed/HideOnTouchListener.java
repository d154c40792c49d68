/*
 * On touch, hides the banner view and removes the pending hide runnable from the shared handler.
 * Returning true consumes the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.main;

public final class HideOnTouchListener implements View.OnTouchListener {
    private main activity;

    public HideOnTouchListener(main mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        main.getHandler().removeCallbacks(main.getHideRunnable(activity));
        main.getBannerView(activity).setVisibility(View.GONE);
        return true;
    }
}
