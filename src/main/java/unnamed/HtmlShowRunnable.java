/*
 * Loads a given HTML string into a web view when run. It is meant to be posted to the UI thread,
 * because a WebView must be used there.
 */
package unnamed;

import android.webkit.WebView;

/**
 * Shows an HTML page in a web view, on the UI thread; relative links point at the server.
 */
public final class HtmlShowRunnable implements Runnable {
    private WebView webView;
    private String baseUrl;
    private String html;

    public HtmlShowRunnable(WebView webView, String baseUrl, String html) {
        this.webView = webView;
        this.baseUrl = baseUrl;
        this.html = html;
    }

    public void run() {
        // baseUrl resolves relative links and images against the server. The last argument is the
        // history URL, given as "".
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "");
    }
}
