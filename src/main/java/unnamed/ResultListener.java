/*
 * Callback taking a key code, for a view that handles its host's key presses.
 */
package unnamed;

/**
 * A hosted view that handles its host's keys; , which then consumes the key.
 */
public interface ResultListener {
    void onResult(int keyCode);
}
