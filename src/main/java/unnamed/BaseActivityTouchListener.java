/*
 * Forwards every touch on the view to the activity's onViewTouched and returns false, so the
 * view's own touch handling still receives the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.BaseActivity;

public final class BaseActivityTouchListener implements View.OnTouchListener {
    private BaseActivity activity;

    public BaseActivityTouchListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.onViewTouched();
        return false;
    }
}
