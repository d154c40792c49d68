/*
 * Shows a short toast made of the localized web load error text, a colon and the description,
 * using the context of the client's web view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.R;

/**
 * Shows a web page's load error as a toast.
 */
public final class ErrorMessageRunnable implements Runnable {
    private InnerWebViewClient client;
    private String description;

    public ErrorMessageRunnable(InnerWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    public void run() {
        // Example: description "timeout" shows the error text followed by ": timeout".
        Toast.makeText(client.webView.getContext(),
                client.webView.getContext().getString(R.string.web_load_error) + ": " + description,
                Toast.LENGTH_SHORT).show();
    }
}
