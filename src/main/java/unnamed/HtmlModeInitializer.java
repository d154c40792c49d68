/*
 * Sets up the HTML-mode screen in one pass. It resets the title, takes the start URL from the
 * activity's config, looks up the title bar and toolbar buttons, and attaches listeners only when
 * the config shows a toolbar. It then configures the WebView and loads the URL. Every listener and
 * client is constructed with this initializer, which links them to the loader and its activity.
 * The WebView must be assigned before any of its settings calls. loadUrl comes last so the page
 * loads with all settings, clients and the script bridge already in place.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3173633.HtmlModeActivity;
import cn.zhui.client3173633.JavascriptInterface;
import cn.zhui.client3173633.R;

final class HtmlModeInitializer implements Runnable {
    final HtmlModeLoader owner;

    HtmlModeInitializer(HtmlModeLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void run() {
        this.owner.activity.title = "";
        this.owner.activity.url = this.owner.activity.config.url;
        HtmlModeActivity.setTitleView(this.owner.activity, (LinearLayout) this.owner.activity.findViewById(R.id.htmlmode_titleview));
        HtmlModeActivity.setBackButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.htmlmode_imageview_back));
        HtmlModeActivity.setOpenButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.htmlmode_imageview_open));
        HtmlModeActivity.setSettingsButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.htmlmode_imageview_settings));
        HtmlModeActivity.setForwardButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.htmlmode_imageview_forward));
        HtmlModeActivity.setExitButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.htmlmode_imageview_exit));
        HtmlModeActivity.setReloadButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.htmlmode_imageview_reload));
        // Forward starts hidden in both branches, and nothing in this method shows it again.
        HtmlModeActivity.getForwardButton(this.owner.activity).setVisibility(View.GONE);
        if (this.owner.activity.config.showToolbar) {
            HtmlModeActivity.getBackButton(this.owner.activity).setOnClickListener(new BackButtonClickListener(this));
            HtmlModeActivity.getOpenButton(this.owner.activity).setOnClickListener(new OpenButtonClickListener(this));
            HtmlModeActivity.getReloadButton(this.owner.activity).setOnClickListener(new ReloadButtonClickListener(this));
            HtmlModeActivity.getExitButton(this.owner.activity).setOnClickListener(new ExitButtonClickListener(this));
            // Besides its click listener, the exit button gets a touch listener, and the toolbar
            // view gets one of its own.
            HtmlModeActivity.getExitButton(this.owner.activity).setOnTouchListener(new HtmlTouchListener(this));
            HtmlModeActivity.getToolbarView(this.owner.activity).setOnTouchListener(new ToolbarTouchListener(this));
        } else {
            HtmlModeActivity.getExitButton(this.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbarView(this.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getSettingsButton(this.owner.activity).setVisibility(View.GONE);
        }
        this.owner.activity.webView = (WebView) this.owner.activity.findViewById(R.id.htmlmode_webview);
        this.owner.activity.webView.getSettings().setJavaScriptEnabled(true);
        // Form data and password saving are turned off, and zoom is disabled for this WebView.
        this.owner.activity.webView.getSettings().setSaveFormData(false);
        this.owner.activity.webView.getSettings().setSavePassword(false);
        this.owner.activity.webView.getSettings().setSupportZoom(false);
        this.owner.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.owner.activity.webView.requestFocus(View.FOCUS_DOWN);
        this.owner.activity.webView.getSettings().setDatabaseEnabled(true);
        this.owner.activity.webView.getSettings().setDomStorageEnabled(true);
        this.owner.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        this.owner.activity.webView.setOnTouchListener(new FocusTouchListener(this));
        this.owner.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        this.owner.activity.webView.getSettings().setSupportMultipleWindows(false);
        this.owner.activity.webView.getSettings().setUseWideViewPort(true);
        this.owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes a JavascriptInterface bound to the activity to page scripts under the name
        // zhuievent. This works because JavaScript was enabled above.
        this.owner.activity.webView.addJavascriptInterface(new JavascriptInterface(this.owner.activity), "zhuievent");
        this.owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // With this setting, network image loading is blocked from the first page load onward.
        this.owner.activity.webView.getSettings().setBlockNetworkImage(true);
        // Loads the URL copied from the config at the top of run, then logs it under the AppDebug
        // tag.
        this.owner.activity.webView.loadUrl(this.owner.activity.url);
        ApiClient.logDebug("AppDebug", this.owner.activity.url);
    }
}
