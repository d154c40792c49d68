/*
 * Runnable that, when run, tells the web view held by the given client to show its title.
 */
package unnamed;

/**
 * After a page has finished: its title goes to the host's title bar.
 */
public final class PageFinishedRunnable implements Runnable {
    private InnerWebViewClient client;

    public PageFinishedRunnable(InnerWebViewClient client) {
        this.client = client;
    }

    public void run() {
        client.webView.showTitle();
    }
}
