/*
 * Drives the main web view. It logs page starts, cancels pages with SSL errors, and reveals the
 * page and bottom tab when a page finishes. It also turns link clicks into app actions.
 * ApiClient.parseUrl splits each link into a type and value: ACTION values index the config's
 * items, ACTIONGROUP values are group ids, and pass-through links load in the web view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.main;

public final class MainWebViewClient extends WebViewClient {
    private main activity;

    public MainWebViewClient(main mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Reject pages whose certificate cannot be verified
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(webView, url);
        // Network images are unblocked only once a page has finished.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.loadingcontent).setVisibility(View.GONE);
        activity.findViewById(R.id.loadingContentWebBar).setVisibility(View.GONE);
        activity.findViewById(R.id.loadingview).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.bottomtab).setVisibility(View.VISIBLE);
        // This runs for every finished page. The ready and content-loading flags are set on each
        // load, not only the first.
        main.setReady(true);
        main.setContentLoading(activity, false);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        ApiClient.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + url);
        UrlAction urlAction = ApiClient.parseUrl(activity, url);
        if (urlAction.type != ItemType.ACTION) {
            if (urlAction.type == ItemType.ACTIONGROUP) {
                // The value must be numeric, because parseInt throws otherwise.
                int id = Integer.parseInt(urlAction.value);

                boolean found = false;
                // The loop does not stop at a match, so every group with this id launches. Several
                // items launch the first with an InnerItem over the group; a single item launches
                // alone.
                for (int i = 0; i < main.getConfig(activity).groups.size(); ++i) {
                    if (main.getConfig(activity).groups.get(i).id == id) {
                        found = true;
                        if (main.getConfig(activity).groups.get(i).items.size() > 1) {
                            InnerItem innerItem = new InnerItem(true, main.getConfig(activity).groups.get(i), null);
                            ActionLauncher.launch(activity, main.getConfig(activity).groups.get(i).items.get(0), innerItem);
                        } else if (main.getConfig(activity).groups.get(i).items.size() == 1) {
                            ActionLauncher.launch(activity, main.getConfig(activity).groups.get(i).items.get(0), null);
                        }
                    }
                }
                // With no matching group, the id is passed back to parseUrl as an "actionitems:"
                // link.
                if (!found) {
                    ApiClient.parseUrl(activity, "actionitems:" + id);
                }
            } else if (urlAction.passThrough) {
                // Returning false lets the web view load a pass-through link itself. Other
                // non-action links fall through to true and are not loaded.
                super.shouldOverrideUrlLoading(webView, url);
                return false;
            }
        } else if (main.getConfig(activity).items.size() > Integer.parseInt(
                urlAction.value)) {
            // An index at or past the end does nothing; for example, value 3 with three items is
            // skipped.
            ActionItem item = main.getConfig(activity).items.get(Integer.parseInt(
                    urlAction.value));
            ActionLauncher.launch(activity, item, null);
        }

        return true;
    }
}
