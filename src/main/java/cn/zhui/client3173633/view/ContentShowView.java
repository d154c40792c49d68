/*
 * Reads one content item: setup starts loadContent on a worker thread, showPage adds each loaded
 * page to webcontent and renders everything, and getHtml wraps it with the reading options.
 * historyback is shared with the web view, which pushes the web pages it opens, while back and
 * forward move entries between it and forwardItems. Failed loads come back through
 * showStatusDialog, and reloadMenu fills the options menu from the "htmlshow" prefs.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Stack;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.BackButtonListener;
import unnamed.CloseOptionsMenuListener;
import unnamed.ContentActionClickListener;
import unnamed.ContentDialogShowRunnable;
import unnamed.ContentLoadDataRunnable;
import unnamed.ContentLoadRunnable;
import unnamed.ContentNextPageListener;
import unnamed.ContentPage;
import unnamed.ContentReloadAction;
import unnamed.ContentShowInfoAction;
import unnamed.ContentShowMenuController;
import unnamed.ForwardClickListener;
import unnamed.HistoryItem;
import unnamed.LoadingDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ResultStatus;
import unnamed.ShareClickListener;
import unnamed.ShowImgMenuListener;
import unnamed.TextSizeMenuListener;
import unnamed.WebViewTouchListener;

/**
 * Content reader: loads the pages of a content in the background and shows them in a web view, with
 * back / forward / refresh / share buttons, a draggable tool button (tap = back) and reading options in
 * the options menu (prefs "htmlshow").
 */
public class ContentShowView extends FrameLayout {
    /** history entry of the content itself (web pages are entries with their URL) */
    private static final String CONTENT_ENTRY = "content:";

    public BaseActivity context;
    /**
     * The same stack object is handed to the web view, so the pages it opens land in this history.
     */
    public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
    public Runnable loadContent = new ContentLoadRunnable(this);
    public InnerWebView webView;
    /**
     * Volatile because it is read and written from the loader thread as well as the UI thread.
     */
    public volatile boolean loading;
    public int screenwidth;
    public int screenHeight;
    /**
     * One-based page counter; setup and refresh start it again at 1.
     */
    public int CurrentPage = 1;
    /**
     * Every loaded page is appended here, and getHtml renders all of it.
     */
    public StringBuilder webcontent = new StringBuilder();
    public SharedPreferences readingPrefs;
    public boolean NightMode;
    public ContentPage contentshowInfo;
    public ActionItem actionItem;
    public String url = "";
    public String NavID = "";
    /**
     * Kept as a string flag, set to "1" by refresh.
     */
    public String Refresh = "0";
    public LoadingDialog progressDialog;
    /**
     * Bound to the main looper, so posts from the loader thread run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Menu mMenu;
    public String OrgURL = "";
    public String webUrl;
    public AlertDialog dialog;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public View menu;
    private Stack<HistoryItem> forwardItems = new Stack<HistoryItem>();
    private View shareButton;
    private View moreButton;
    /**
     * Set by setup, so onAttachedToWindow does not set up a second time.
     */
    private boolean setUp;

    public ContentShowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.content_show, this, true);
        webView = (InnerWebView) findViewById(R.id.content_webview);
        webView.historyback = historyback;
        menu = findViewById(R.id.content_menu);
        findViewById(R.id.content_tool).setOnTouchListener(new WebViewTouchListener(this));
        findViewById(R.id.content_back).setOnClickListener(new BackButtonListener(this));
        findViewById(R.id.content_forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener(this));
        shareButton = findViewById(R.id.content_share);
        // Hidden until a page brings share data.
        shareButton.setVisibility(View.GONE);
        moreButton = findViewById(R.id.content_more);
        moreButton.setOnClickListener(new ContentNextPageListener(this));
        screenwidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Any other context leaves context null until setup supplies one.
        if (context instanceof BaseActivity) {
            this.context = (BaseActivity) context;
        }
    }

    /** Shows the content of item on activity and starts loading its first page. */
    public void setup(BaseActivity activity, ActionItem item) {
        setUp = true;
        context = activity;
        webView.context = activity;
        actionItem = item;
        url = item.sourceId;
        readingPrefs = activity.getSharedPreferences("htmlshow", 0);
        progressDialog = LoadingDialog.create(activity);
        // The web view receives the activity's results.
        activity.setActivityResultListener(webView);
        activity.setRefreshCallback(new ContentReloadAction(this));
        activity.setActionCallback(new ContentShowInfoAction(this));
        activity.menuController = new ContentShowMenuController(this);
        CurrentPage = 1;
        // The dialog shows before the thread starts.
        progressDialog.show();
        new Thread(loadContent).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hosted by BaseActivity without a setup call: the activity's item names the content.
        if (!setUp && context != null && context.actionItem != null) {
            setup(context, context.actionItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // another tab replaced this view: its menu goes with it
        if (context != null && context.menuController != null && context.menuController.contentView == this) {
            context.menuController = null;
        }
    }

    /** On the UI thread after a page has loaded: adds it and shows the whole content. */
    public void showPage() {
        ContentPage info = contentshowInfo;
        // Pages accumulate: the second page is appended after the first rather than replacing it.
        webcontent.append(info.page.content);
        OrgURL = info.orgUrl;
        // webUrl prefers the page's web URL, else OrgURL, else null: empty webUrl and OrgURL "x"
        // give "x".
        webUrl = !info.webUrl.equals("") ? info.webUrl : (OrgURL.equals("") ? null : OrgURL);
        shareButton.setOnClickListener(new ShareClickListener(this, actionItem, info.share));
        shareButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(info.hasNextPage() ? View.VISIBLE : View.GONE);
        // mMenu is null until the options menu exists.
        if (mMenu != null) {
            reloadMenu(!OrgURL.equals(""));
        }
        context.showContentInfo(info);
        // History restarts with a single content entry and forward is emptied, so back from here
        // closes the screen.
        historyback.clear();
        forwardItems.clear();
        historyback.push(new HistoryItem(CONTENT_ENTRY, true, false));
        // Runs on the calling UI thread; it is not started as a thread.
        new ContentLoadDataRunnable(this).run();
    }

    /** The content as a whole HTML page, styled by the reading options. */
    public String getHtml() {
        // The pref stores a style resource id; Small maps to 16 px, Medium to 19, and any other id
        // to 23.
        int size = readingPrefs.getInt("txtSize", android.R.style.TextAppearance_Small);
        int px = size == android.R.style.TextAppearance_Small ? 16
                : size == android.R.style.TextAppearance_Medium ? 19 : 23;
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"/>");
        html.append("<meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:");
        html.append(px).append("px;");
        if (NightMode) {
            html.append("background:#1e1e1e;color:#b0b0b0;");
        }
        html.append("}");
        // A ShowImg of 0 hides images through CSS; the img tags stay in the markup.
        if (readingPrefs.getInt("ShowImg", 1) == 0) {
            html.append("img{display:none;}");
        }
        html.append("</style></head><body>").append(webcontent).append("</body></html>");
        return html.toString();
    }

    /** Goes to the previous page of historyback; closes the screen when there is none. */
    public void back() {
        // Entries that are no page are dropped first, so they never count as a step.
        dropBlankEntries();
        // Only the current entry, or none, means nothing to go back to.
        if (historyback.size() < 2) {
            context.finish();
            return;
        }
        // The current entry moves to forward and the previous one is popped for show to push
        // again; [content, a, b] becomes [content], a is shown, and loading a pushes it back.
        forwardItems.push(historyback.pop());
        show(historyback.pop());
    }

    /** Goes to the page that back left. */
    public void forward() {
        if (!forwardItems.isEmpty()) {
            // An empty forward stack leaves the view as it is.
            show(forwardItems.pop());
        }
    }

    /** Loads the content again from page 1, bypassing the cache. */
    public void refresh() {
        Refresh = "1";
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    private void show(HistoryItem item) {
        if (isWebEntry(item)) {
            // the web client pushes the page again when it loads
            webView.loadUrl(item.url);
        } else {
            // The content entry is pushed again and the stored content is rendered anew.
            historyback.push(item);
            new ContentLoadDataRunnable(this).run();
        }
    }

    private static boolean isWebEntry(HistoryItem item) {
        return item.webEntry && item.url.startsWith("http");
    }

    /** Web entries that are no web page (the rendered content itself) are no history step. */
    private void dropBlankEntries() {
        // Walking down from the top keeps the indexes still to be visited unchanged by each
        // removal.
        for (int i = historyback.size() - 1; i >= 0; i--) {
            HistoryItem item = historyback.get(i);
            if (item.webEntry && !item.url.startsWith("http")) {
                historyback.remove(i);
            }
        }
    }

    /**
     * A failed load (worker thread): the status's actions and, unless retry is off, a retry entry in a
     * list dialog shown on the UI thread.
     */
    public void showStatusDialog(Context ctx, ResultStatus status) {
        loading = false;
        progressDialog.dismiss();
        int n = status.actions.size();
        // One item per action plus an optional retry at index n: two actions give three items,
        // retry at 2.
        CharSequence[] items = new CharSequence[status.noRetry ? n : n + 1];
        for (int i = 0; i < n; i++) {
            items[i] = status.actions.get(i).title;
        }
        if (!status.noRetry) {
            items[n] = ctx.getString(R.string.content_retry);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setIcon(R.drawable.alert_logo)
                .setTitle(status.message).setItems(items, new ContentActionClickListener(this, status, ctx, items));
        // The builder is made on the loader thread but shown through mHandler on the UI thread.
        mHandler.post(new ContentDialogShowRunnable(this, builder));
    }

    /** Rebuilds the reading-options menu. */
    public void reloadMenu(boolean hasOrgUrl) {
        // Cleared first so that repeated calls do not stack duplicate items.
        mMenu.clear();
        SharedPreferences prefs = context.getSharedPreferences("htmlshow", 0);
        mMenu.add(0, 1, 1, R.string.content_menu_close)
                .setOnMenuItemClickListener(new CloseOptionsMenuListener(this));
        // Each title reflects the current pref value, so a rebuild after a toggle shows the new
        // state.
        mMenu.add(0, 2, 2, prefs.getBoolean("NightMode", false) ? R.string.night_mode_on : R.string.night_mode_off)
                .setOnMenuItemClickListener(new NightModeMenuListener(this));
        mMenu.add(0, 3, 3, prefs.getInt("NoOptimize", 0) == 0 ? R.string.no_optimize_off : R.string.no_optimize_on)
                .setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
        mMenu.add(0, 4, 4, prefs.getInt("ShowImg", 1) == 0 ? R.string.show_img_on : R.string.show_img_off)
                .setOnMenuItemClickListener(new ShowImgMenuListener(this));
        mMenu.add(0, 5, 5, R.string.text_size_title).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        // The browser item appears only when showPage found a non-empty OrgURL.
        if (hasOrgUrl) {
            mMenu.add(0, 6, 6, R.string.content_menu_browser)
                    .setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
        }
    }
}
