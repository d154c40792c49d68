/*
 * Shows a person's detail HTML in an embedded InnerWebView. setup (or onAttachedToWindow, when the
 * host activity carries an item) stores the item, creates the progress dialog, registers
 * PersonRefreshCallback and PersonReloadCallback on the host, and calls reload. reload stores the
 * host, shows progress and runs the shared PersonDetailLoader on a new thread. That thread hands
 * the HTML to showPage, which posts both the page and a title refresh to the main thread. A
 * failure goes to showStatusDialog. Static accessors give the helper classes the private state.
 */
package cn.zhui.client3173633.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.ContentPage;
import unnamed.HtmlShowRunnable;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoader;
import unnamed.PersonRefreshCallback;
import unnamed.PersonReloadCallback;
import unnamed.PersonStatusClickListener;
import unnamed.ResultStatus;
import unnamed.ServerConfig;

/**
 * A person's detail page: HTML loaded in the background.
 */
public class PersonDetailPageView extends FrameLayout {
    private BaseActivity activity;
    /**
     * The item naming the person; set by setup.
     */
    private ActionItem request;
    private ContentPage detail;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One loader Runnable shared by every reload; each reload runs it on a new thread.
     */
    private Runnable loader = new PersonDetailLoader(this);
    private LoadingDialog progressDialog;
    /**
     * Marked volatile so a change made on one thread is seen on the other; showStatusDialog clears
     * it.
     */
    private volatile boolean loading;
    private InnerWebView webView;
    private boolean setUp;

    public PersonDetailPageView(Context context) {
        super(context);
        // This web view fills the layout and receives the HTML that showPage posts.
        webView = new InnerWebView(context);
        addView(webView);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /** Shows the person page of item and loads it. */
    public void setup(BaseActivity activity, ActionItem item) {
        setUp = true;
        request = item;
        // Created before reload, which shows it.
        progressDialog = LoadingDialog.create(activity);
        activity.setActionCallback(new PersonRefreshCallback(this));
        activity.setRefreshCallback(new PersonReloadCallback(this));
        // The activity field is stored by reload rather than here.
        reload(this, activity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hosted by BaseActivity without a setup call: the activity's item names the person.
        if (!setUp && activity != null && activity.actionItem != null) {
            setup(activity, activity.actionItem);
        }
    }

    /** (Re)loads the page on activity, with progress. */
    public static void reload(PersonDetailPageView v, BaseActivity activity) {
        // Stores the host on every reload, so a later call can move the page to another activity.
        v.activity = activity;
        // Shown on the calling thread before the worker starts, so reload runs on the UI thread
        // after setup.
        v.progressDialog.show();
        new Thread(v.loader).start();
    }

    public static BaseActivity getActivity(PersonDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getRequest(PersonDetailPageView v) {
        return v.request;
    }

    public static ContentPage getDetail(PersonDetailPageView v) {
        return v.detail;
    }

    public static void setDetail(PersonDetailPageView v, ContentPage detail) {
        v.detail = detail;
    }

    public static Handler getHandler(PersonDetailPageView v) {
        return v.handler;
    }

    public static Runnable getLoader(PersonDetailPageView v) {
        return v.loader;
    }

    public static LoadingDialog getProgressDialog(PersonDetailPageView v) {
        return v.progressDialog;
    }

    public static boolean isLoading(PersonDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(PersonDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    /** Shows the page's HTML (called from the loader's thread) and its title. */
    public static void showPage(PersonDetailPageView v, Activity activity, String html) {
        // Both posts go to the same main-thread handler and run in order. The HTML, with the
        // server base URL from ServerConfig, reaches the web view first, and the title is
        // refreshed after it.
        v.handler.post(new HtmlShowRunnable(v.webView, ServerConfig.getServerUrl(activity, ""), html));
        v.handler.post(new PersonRefreshRunnable(v));
    }

    /** A failed load: the status's actions and, unless retry is off, a retry entry. */
    public void showStatusDialog(Activity context, ResultStatus status) {
        // Clears loading and hides progress before the dialog appears.
        loading = false;
        progressDialog.dismiss();
        int n = status.actions.size();
        // One entry per status action, plus a trailing retry entry unless noRetry is set. For
        // example, 1 action with retry gives 2 entries, with retry at index 1.
        CharSequence[] items = new CharSequence[status.noRetry ? n : n + 1];
        for (int i = 0; i < n; i++) {
            items[i] = status.actions.get(i).title;
        }
        if (!status.noRetry) {
            items[n] = context.getString(R.string.content_retry);
        }
        new AlertDialog.Builder(context).setIcon(R.drawable.alert_logo).setTitle(status.message)
                .setItems(items, new PersonStatusClickListener(this, status, context)).show();
    }

    /** Applies the loaded detail to the host (title). */
    private static final class PersonRefreshRunnable implements Runnable {
        private PersonDetailPageView view;

        PersonRefreshRunnable(PersonDetailPageView view) {
            this.view = view;
        }

        public void run() {
            new PersonRefreshCallback(view).onRefresh();
        }
    }
}
