/*
 * Callback a hosting activity runs after loads and re-shows.
 */
package unnamed;

/**
 * Run after a hosted view has loaded or is shown again.
 */
public interface ActionCallback {
    void onRefresh();
}
