/*
 * Builds the app's in-app browser: init turns on JavaScript and DOM storage and gives this view to
 * its client, chrome client and download listener. setup and onAttachedToWindow pick the page to
 * open, either from an explicit call or from the host activity's item. setup registers this view
 * for activity results, so a file chooser's answer comes back through onActivityResult to the one
 * waiting upload callback. showTitle copies OrgTitle to the host's title bar once a web page is
 * showing.
 */
package cn.zhui.client3173633.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Stack;

import cn.zhui.client3173633.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.HistoryItem;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerWebViewClient;

/**
 * The app's web view: links go through the app, visited pages are kept in historyback, uploads use
 * the system chooser (request code 1). Hosted alone (a web page action) or inside ContentShowView.
 */
public class InnerWebView extends WebView implements ActivityResultListener {
    /**
     * The host activity. It stays null when the view is built with a context that is not a
     * BaseActivity, until setup assigns it, so showTitle and onAttachedToWindow check it first.
     */
    public BaseActivity context;
    public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String OrgTitle = "";
    /**
     * The upload waiting for the chooser. onActivityResult answers it once and then clears it.
     */
    public ValueCallback mUploadMessage;
    /**
     * Set by setup so that onAttachedToWindow never runs setup a second time.
     */
    private boolean setUp;

    public InnerWebView(Context context) {
        super(context);
        init(context);
    }

    public InnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context c) {
        if (c instanceof BaseActivity) {
            context = (BaseActivity) c;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new InnerWebViewClient(this));
        setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
        setDownloadListener(new InnerWebDownloadListener(this));
    }

    /** Hosted alone: opens the item's page (its SourceID is the URL). */
    public void setup(BaseActivity activity, ActionItem item) {
        setUp = true;
        context = activity;
        // Registers this view so the activity's results reach onActivityResult below.
        activity.setActivityResultListener(this);
        loadUrl(item.sourceId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hosted by BaseActivity without a setup call: the activity's item names the page.
        if (!setUp && context != null && context.actionItem != null && getParent() instanceof cn.zhui.client3173633.component.LayoutRelative) {
            setup(context, context.actionItem);
        }
    }

    /** The chooser's answer (request code 1) goes to the waiting upload. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && mUploadMessage != null) {
            // A cancelled chooser or an answer without data still delivers null, so a pending
            // upload is always answered.
            Uri uri = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(uri);
            // Cleared so that a later request-code-1 result cannot answer the same callback twice.
            mUploadMessage = null;
        }
    }

    /** After a web page has finished: its title goes to the title bar. */
    public void showTitle() {
        String url = getUrl();
        // Only http or https URLs with a non-empty OrgTitle change the bar. For example,
        // about:blank or an empty OrgTitle leaves the title as it is.
        if (context != null && url != null && url.startsWith("http") && !OrgTitle.equals("")) {
            context.setTitleText(OrgTitle);
        }
    }
}
