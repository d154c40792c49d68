/*
 * Touch listener that gives the touched view focus on press and release and then lets the view
 * handle the event as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.main;

public final class HomeFocusTouchListener implements View.OnTouchListener {
    public HomeFocusTouchListener(main activity) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the view still handle the touch itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Focus is requested only for down and up and only when the view lacks it, so
                // moves and repeated taps do nothing extra.
                if (!(view.hasFocus())) {
                    view.requestFocus();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
