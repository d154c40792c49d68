/*
 * Single-method callback for asking a page to load its content again.
 */
package unnamed;

/**
 * Reloads a hosted page.
 */
public interface RefreshCallback {
    void onReload();
}
