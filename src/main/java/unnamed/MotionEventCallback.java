package unnamed;

/**
 * A hosted view that sees every touch of its host.
 */
public interface MotionEventCallback {
    void onMotionEvent(android.view.MotionEvent event);
}
