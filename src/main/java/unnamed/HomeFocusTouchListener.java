package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3173633.main;

public final class HomeFocusTouchListener implements View.OnTouchListener {
    public HomeFocusTouchListener(main activity) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 0 and 1 are ACTION_DOWN and ACTION_UP. Returning false lets the view still handle the
        // touch itself.
        switch (event.getAction()) {
            case 0:
            case 1:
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
