/*
 * Loads a module in the background and shows it either in an embedded web view or through
 * ModuleAdapter in contentLayout. setup (or onAttachedToWindow, when the host activity carries an
 * item) stores the module id and parameter, creates the progress dialog, registers refresh and
 * reload callbacks on the host, and calls reload. reload shows progress and runs the shared
 * ModuleLoader on a new thread. A worker reports success through onLoaded, which posts
 * ModuleContentUpdater to the main thread. A failure goes to showStatusDialog, which also swaps
 * the host's refresh callback for a retry one. The static accessors give these helper classes the
 * view's private state.
 */
package cn.zhui.client3173633.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ModuleAdapter;
import unnamed.ModuleContentUpdater;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleLoader;
import unnamed.ModuleRefreshCallback;
import unnamed.ModuleReloadCallback;
import unnamed.ModuleResult;
import unnamed.ModuleRetryCallback;
import unnamed.ModuleWebViewClient;
import unnamed.ResultStatus;

/**
 * A module page: loaded in the background, then shown as HTML or as a native page.
 */
public class ModulePageView extends FrameLayout {
    private BaseActivity activity;
    private ViewGroup contentLayout;
    private WebView webView;
    private ModuleAdapter moduleAdapter;
    private ModuleResult module;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One loader Runnable shared by every reload; each reload starts it on a new thread.
     */
    private Runnable loader = new ModuleLoader(this);
    private LoadingDialog progressDialog;
    /**
     * Module id from the item's ActionID; requestParam stays empty until setup.
     */
    private int requestId;
    private String requestParam = "";
    /**
     * Marked volatile so a write from one thread is seen by the other; showStatusDialog clears it.
     */
    private volatile boolean loading;
    private boolean setUp;

    public ModulePageView(Context context) {
        super(context);
        // Inflated with attach set to true, so module_content and module_webview are children of
        // this view and can be found at once.
        LayoutInflater.from(context).inflate(R.layout.module_page, this, true);
        contentLayout = (ViewGroup) findViewById(R.id.module_content);
        webView = (WebView) findViewById(R.id.module_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModuleWebViewClient(this));
        webView.setDownloadListener(new ModuleDownloadListener(this));
        // The native rendering path fills contentLayout through this adapter.
        moduleAdapter = new ModuleAdapter(contentLayout);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /** Shows the module of item (ActionID = module id, ActionParam = its parameter) and loads it. */
    public void setup(BaseActivity activity, ActionItem item) {
        setUp = true;
        this.activity = activity;
        requestId = item.actionId;
        requestParam = item.actionParam;
        // Created before reload, which shows it, so setup has to precede any reload.
        progressDialog = LoadingDialog.create(activity);
        activity.setActionCallback(new ModuleRefreshCallback(this));
        // This reload callback stays in place until a failed load replaces it with
        // ModuleRetryCallback.
        activity.setRefreshCallback(new ModuleReloadCallback(this));
        reload(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hosted by BaseActivity without a setup call: the activity's item names the module.
        if (!setUp && activity != null && activity.actionItem != null) {
            setup(activity, activity.actionItem);
        }
    }

    public static BaseActivity getActivity(ModulePageView v) {
        return v.activity;
    }

    public static ViewGroup getContentLayout(ModulePageView v) {
        return v.contentLayout;
    }

    public static WebView getWebView(ModulePageView v) {
        return v.webView;
    }

    public static ModuleResult getModule(ModulePageView v) {
        return v.module;
    }

    public static void setModule(ModulePageView v, ModuleResult module) {
        v.module = module;
    }

    public static ModuleAdapter getModuleAdapter(ModulePageView v) {
        return v.moduleAdapter;
    }

    public static Handler getHandler(ModulePageView v) {
        return v.handler;
    }

    public static Runnable getLoader(ModulePageView v) {
        return v.loader;
    }

    public static LoadingDialog getProgressDialog(ModulePageView v) {
        return v.progressDialog;
    }

    public static int getRequestId(ModulePageView v) {
        return v.requestId;
    }

    public static String getRequestParam(ModulePageView v) {
        return v.requestParam;
    }

    public static boolean isLoading(ModulePageView v) {
        return v.loading;
    }

    public static void setLoading(ModulePageView v, boolean loading) {
        v.loading = loading;
    }

    /** Worker thread, after a successful load: shows the module on the UI thread. */
    public static void onLoaded(ModulePageView v) {
        // Called from the worker thread, so the content update is posted to the main-thread
        // handler.
        v.handler.post(new ModuleContentUpdater(v));
    }

    /** Applies the loaded module to the host: its title. */
    public static void refresh(ModulePageView v) {
        // Skips an absent module or an empty title, so the host keeps its current title. This
        // needs activity to be set, which setup guarantees.
        if (v.module != null && !v.module.title.equals("")) {
            v.activity.setTitleText(v.module.title);
        }
    }

    /** Shows progress and loads the module again. */
    public static void reload(ModulePageView v) {
        // The dialog is shown on the calling thread before the worker starts, so reload is called
        // on the UI thread and after setup.
        v.progressDialog.show();
        new Thread(v.loader).start();
    }

    /**
     * A failed load: the status's actions and, unless retry is off, a retry entry; the title bar's
     * refresh button retries too.
     */
    public void showStatusDialog(Activity context, ResultStatus status) {
        // Clears loading and hides progress first, so the page no longer looks busy while the
        // dialog is open.
        loading = false;
        progressDialog.dismiss();
        // From now on the title bar's refresh button retries instead of using the reload callback
        // set in setup.
        activity.setRefreshCallback(new ModuleRetryCallback(this));
        int n = status.actions.size();
        // One entry per status action, plus a trailing retry entry unless noRetry is set. For
        // example, 2 actions with retry give 3 entries, with retry at index 2.
        CharSequence[] items = new CharSequence[status.noRetry ? n : n + 1];
        for (int i = 0; i < n; i++) {
            items[i] = status.actions.get(i).title;
        }
        if (!status.noRetry) {
            items[n] = context.getString(R.string.content_retry);
        }
        // The listener gets the same items array, so a tapped index refers to the entries built
        // above.
        new AlertDialog.Builder(context).setIcon(R.drawable.alert_logo).setTitle(status.message)
                .setItems(items, new ModuleItemClickListener(this, status, context, items)).show();
    }
}
