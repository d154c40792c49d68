/*
 * Shows one weibo post in a frame holding an InnerWebView for the HTML body and a ListView for
 * replies, split into tabs 1 and 2 with an adapter and page counter each. setup (or
 * onAttachedToWindow when only hosted) installs callbacks on the activity and calls restart.
 * restart resets both tabs and starts two background threads, loadTask for the body and a
 * WeiboDetailLoader for the current tab's replies. Loader and listener classes use the static
 * accessors to read the post id, tab, page numbers and adapters, and post UI work through the
 * main-looper handler. A failed load ends in showStatusDialog, which clears loading and offers the
 * status's actions plus an optional retry.
 */
package cn.zhui.client3173633.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.ContentPage;
import unnamed.HtmlShowRunnable;
import unnamed.LoadingDialog;
import unnamed.ResultStatus;
import unnamed.ServerConfig;
import unnamed.WeiboDetailHtmlLoader;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboDetailRefreshCallback;
import unnamed.WeiboDetailReloadCallback;
import unnamed.WeiboReplyAdapter;
import unnamed.WeiboReplyClickListener;
import unnamed.WeiboReplyPage;
import unnamed.WeiboStatusClickListener;
import unnamed.WeiboTabClickListener;

/**
 * A weibo post: its HTML body and two paged reply lists (tabs 1 and 2), each ending with a "load more"
 * row.
 */
public class WeiboDetailPageView extends FrameLayout {
    /**
     * Null until set by the constructor (only when the context is a BaseActivity) or by restart;
     * the loaders reach it through getHostActivity.
     */
    private BaseActivity activity;
    private ActionItem detailData;
    private ContentPage pageState;
    /**
     * Bound to the main looper, so runnables posted by the loader threads run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    /**
     * One runnable for the lifetime of the view, started on a new Thread on every restart.
     */
    private Runnable loadTask = new WeiboDetailHtmlLoader(this);
    /**
     * Volatile because loader threads and the UI thread both read and write it.
     */
    private volatile boolean loading;
    /**
     * 1 or 2; chooses between the two adapters and tells the loader which tab to fill.
     */
    private int listType = 1;
    /**
     * Next page of tab 1 and tab 2; restart sets both back to 1, the loaders advance them.
     */
    private int primaryPage = 1;
    private int secondaryPage = 1;
    private WeiboReplyPage detailResult;
    private WeiboReplyAdapter primaryAdapter;
    private WeiboReplyAdapter secondaryAdapter;
    private InnerWebView webView;
    private ListView listView;
    /**
     * Keeps onAttachedToWindow from setting the page up a second time after an explicit setup
     * call.
     */
    private boolean setUp;

    public WeiboDetailPageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weibo_detail, this, true);
        webView = (InnerWebView) findViewById(R.id.weibo_webview);
        listView = (ListView) findViewById(R.id.weibo_replies);
        listView.setOnItemClickListener(new WeiboReplyClickListener(this));
        findViewById(R.id.weibo_tab_primary).setOnClickListener(new WeiboTabClickListener(this, 1));
        findViewById(R.id.weibo_tab_secondary).setOnClickListener(new WeiboTabClickListener(this, 2));
        // Any other context leaves activity null, and onAttachedToWindow then does nothing.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /** Shows the post of item (its SourceID is the post id) and loads body and first replies. */
    public void setup(BaseActivity activity, ActionItem item) {
        // Set first so a later attach to a window doesn't repeat the setup.
        setUp = true;
        detailData = item;
        // Must exist before restart, which shows this dialog.
        loadingDialog = LoadingDialog.create(activity);
        activity.setRefreshCallback(new WeiboDetailRefreshCallback(this));
        activity.setActionCallback(new WeiboDetailReloadCallback(this));
        restart(this, activity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hosted by BaseActivity without a setup call: the activity's item names the post.
        if (!setUp && activity != null && activity.actionItem != null) {
            setup(activity, activity.actionItem);
        }
    }

    /** (Re)starts the page on activity: empty reply lists, then body and replies of tab 1 load. */
    public static void restart(WeiboDetailPageView v, BaseActivity activity) {
        // Re-sets activity, so a restart on another activity moves all later loads and dialogs
        // there.
        v.activity = activity;
        String more = activity.getString(R.string.re_collect_me);
        // Both adapters are new and start with only the "more" row, one row each; selectTab reads
        // a count of 1 as "not loaded yet".
        v.primaryAdapter = new WeiboReplyAdapter(activity, more);
        v.secondaryAdapter = new WeiboReplyAdapter(activity, more);
        v.primaryPage = 1;
        v.secondaryPage = 1;
        v.listType = 1;
        v.listView.setAdapter(v.primaryAdapter);
        v.loadingDialog.show();
        // The body and the first reply page load on two threads at once, and each shows the same
        // dialog.
        new Thread(v.loadTask).start();
        loadReplies(v);
    }

    /** Loads the next page of the current tab's replies. */
    public static void loadReplies(WeiboDetailPageView v) {
        v.loadingDialog.show();
        new Thread(new WeiboDetailLoader(v)).start();
    }

    /** Shows tab type (1 or 2); an empty tab loads its first page. */
    public static void selectTab(WeiboDetailPageView v, int type) {
        // Set before loading, because the loader asks getListType which tab to fill.
        v.listType = type;
        WeiboReplyAdapter adapter = type == 1 ? v.primaryAdapter : v.secondaryAdapter;
        v.listView.setAdapter(adapter);
        // The list sits inside a scroll view, so it needs an explicit height whenever its rows
        // change.
        v.setListViewHeightBasedOnChildren(v.listView);
        // A count of 1 is only the "more" row, so the first switch to an empty tab loads page 1,
        // and later switches reuse the rows already loaded.
        if (adapter.getCount() == 1) {
            loadReplies(v);
        }
    }

    public static BaseActivity getHostActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getDetailData(WeiboDetailPageView v) {
        return v.detailData;
    }

    public static ContentPage getPageState(WeiboDetailPageView v) {
        return v.pageState;
    }

    public static void setPageState(WeiboDetailPageView v, ContentPage page) {
        v.pageState = page;
    }

    /** Shows the post's HTML (called from the loader's thread). */
    public static void showHtml(WeiboDetailPageView v, BaseActivity activity, String html) {
        // The WebView is touched only on the UI thread; the runnable gets the server base URL so
        // relative links in the HTML resolve against it.
        v.handler.post(new HtmlShowRunnable(v.webView, ServerConfig.getServerUrl(activity, ""), html));
    }

    public static boolean isLoading(WeiboDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(WeiboDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static Handler getHandler(WeiboDetailPageView v) {
        return v.handler;
    }

    public static LoadingDialog getLoadingDialog(WeiboDetailPageView v) {
        return v.loadingDialog;
    }

    public static Runnable getLoadTask(WeiboDetailPageView v) {
        return v.loadTask;
    }

    public static int getListType(WeiboDetailPageView v) {
        return v.listType;
    }

    /**
     * Throws NullPointerException before setup, since detailData is only set there.
     */
    public static String getWeiboId(WeiboDetailPageView v) {
        return v.detailData.sourceId;
    }

    public static int getPrimaryPage(WeiboDetailPageView v) {
        return v.primaryPage;
    }

    public static void setPrimaryPage(WeiboDetailPageView v, int page) {
        v.primaryPage = page;
    }

    public static int getSecondaryPage(WeiboDetailPageView v) {
        return v.secondaryPage;
    }

    public static void setSecondaryPage(WeiboDetailPageView v, int page) {
        v.secondaryPage = page;
    }

    public static WeiboReplyPage getDetailResult(WeiboDetailPageView v) {
        return v.detailResult;
    }

    public static void setDetailResult(WeiboDetailPageView v, WeiboReplyPage result) {
        v.detailResult = result;
    }

    public static WeiboReplyAdapter getPrimaryAdapter(WeiboDetailPageView v) {
        return v.primaryAdapter;
    }

    public static WeiboReplyAdapter getSecondaryAdapter(WeiboDetailPageView v) {
        return v.secondaryAdapter;
    }

    public static ListView getDetailListView(WeiboDetailPageView v) {
        return v.listView;
    }

    /** A failed load: the status's actions and, unless retry is off, a retry entry. */
    public void showStatusDialog(Activity context, ResultStatus status) {
        // Cleared first so a retry or another action can start a new load.
        loading = false;
        loadingDialog.dismiss();
        int n = status.actions.size();
        // Actions take indexes 0 to n-1 and retry, when allowed, takes index n: two actions with
        // retry give three items, index 2 being retry.
        CharSequence[] items = new CharSequence[status.noRetry ? n : n + 1];
        for (int i = 0; i < n; i++) {
            items[i] = status.actions.get(i).title;
        }
        if (!status.noRetry) {
            items[n] = context.getString(R.string.content_retry);
        }
        new AlertDialog.Builder(context).setIcon(R.drawable.alert_logo).setTitle(status.message)
                .setItems(items, new WeiboStatusClickListener(this, status, context, items)).show();
    }

    /** Gives a list inside the scroll view the height of all its rows. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before layout the list is 0 px wide, so the screen width is used to measure rows
        // instead.
        int listWidth = list.getWidth() > 0 ? list.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int width = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.AT_MOST);
        int height = 0;
        // Every row is built fresh and measured with free height; three rows of 40 px and a 1 px
        // divider give 120 + 1 * 2 = 122 px.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            row.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Dividers only lie between rows, hence count - 1; Math.max keeps an empty adapter at 0
        // instead of a negative divider total.
        params.height = height + list.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        list.setLayoutParams(params);
    }
}
