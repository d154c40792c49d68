/*
 * Callback contract: the host passes each touch event to onMotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * A hosted view that sees every touch of its host.
 */
public interface MotionEventCallback {
    void onMotionEvent(MotionEvent event);
}
