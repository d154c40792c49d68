/*
 * Forwards to showPage of the view held by the given ContentLoadRunnable, reading that field when
 * it runs rather than when it is built.
 */
package unnamed;

/**
 * On the UI thread after a content page has loaded: shows it.
 */
public final class ContentRenderRunnable implements Runnable {
    private ContentLoadRunnable runnable;

    public ContentRenderRunnable(ContentLoadRunnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        runnable.view.showPage();
    }
}
