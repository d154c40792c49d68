/*
 * Shows server rows in an XListView whose pull gestures reach this view through MListLoadListener.
 * setup (or onAttachedToWindow, when the host activity carries an item) stores the query
 * parameters and calls reloadList. reloadList and loadNextPage set pageIndex, then post a runnable
 * to the main-thread handler. Loading happens on a new thread through loadPage, which runs
 * ListLoadTask and then posts MListStopRunnable to end the pull states. A page with rows comes
 * back through onLoadSuccess, which posts ListDataUpdater. The static accessors let these helper
 * classes read and write the view's private paging state.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.component.XListView;
import unnamed.ActionItem;
import unnamed.ListAdapterConfig;
import unnamed.ListDataUpdater;
import unnamed.ListItemAdapter;
import unnamed.ListLoadTask;
import unnamed.ListNextPageRunnable;
import unnamed.ListParams;
import unnamed.ListReloadRunnable;
import unnamed.ListResult;
import unnamed.MListLoadListener;
import unnamed.MListStopRunnable;

/**
 * A paged list (20 a page) of server rows; pull down reloads, pull up / the footer loads the next page.
 */
public class MListView extends FrameLayout {
    private BaseActivity activity;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Empty parameters until setup replaces them with the item's ActionParam.
     */
    private ListParams params = new ListParams("");
    /**
     * Pages count from 1. reloadList resets it to 1, and loadNextPage raises it before posting.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    private ListResult result;
    private List items = new ArrayList();
    private ListItemAdapter adapter;
    private ListAdapterConfig adapterConfig = new ListAdapterConfig();
    private XListView listView;
    /**
     * Set by setup so that onAttachedToWindow does not repeat it.
     */
    private boolean setUp;

    public MListView(Context context) {
        super(context);
        listView = new XListView(context);
        addView(listView);
        listView.setXListViewListener(new MListLoadListener(this));
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /** Shows the list that item's ActionParam (a query tail) names and loads its first page. */
    public void setup(BaseActivity activity, ActionItem item) {
        setUp = true;
        this.activity = activity;
        params = new ListParams(item.actionParam);
        reloadList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hosted by BaseActivity without a setup call: the activity's item names the list.
        if (!setUp && activity != null && activity.actionItem != null) {
            setup(activity, activity.actionItem);
        }
    }

    /** Loads page 1 again. */
    public void reloadList() {
        pageIndex = 1;
        // Cleared so that after a reload, loadNextPage goes on to advance the page instead of only
        // ending the load-more state.
        listView.hasMore = false;
        // Posted rather than run, so it executes on the main thread after this call returns, with
        // pageIndex already 1.
        handler.post(new ListReloadRunnable(this));
    }

    /** Loads the next page unless the last one is shown. */
    public void loadNextPage() {
        // While hasMore is set, only the footer's load-more state ends; pageIndex stays where it
        // is.
        if (listView.hasMore) {
            listView.stopLoadMore();
            return;
        }
        // Raised before posting, so the posted runnable sees the new value. For example, from page
        // 2 it sees 3.
        pageIndex++;
        handler.post(new ListNextPageRunnable(this));
    }

    /**
     * These static accessors take the view as their argument and give the helper runnables and
     * tasks access to its private fields.
     */
    public static BaseActivity getActivity(MListView v) {
        return v.activity;
    }

    public static Handler getHandler(MListView v) {
        return v.handler;
    }

    public static ListParams getParams(MListView v) {
        return v.params;
    }

    public static int getPageIndex(MListView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(MListView v, int pageIndex) {
        v.pageIndex = pageIndex;
    }

    public static int getPageCount(MListView v) {
        return v.pageCount;
    }

    public static void setPageCount(MListView v, int pageCount) {
        v.pageCount = pageCount;
    }

    public static ListResult getResult(MListView v) {
        return v.result;
    }

    public static void setResult(MListView v, ListResult result) {
        v.result = result;
    }

    public static List getItems(MListView v) {
        return v.items;
    }

    public static void setItems(MListView v, List items) {
        v.items = items;
    }

    public static ListItemAdapter getAdapter(MListView v) {
        return v.adapter;
    }

    public static void setAdapter(MListView v, ListItemAdapter adapter) {
        v.adapter = adapter;
    }

    public static ListAdapterConfig getAdapterConfig(MListView v) {
        return v.adapterConfig;
    }

    public static XListView getListView(MListView v) {
        return v.listView;
    }

    /** Loads the current page in the background; the list's pull states end afterwards. */
    public static void loadPage(MListView v) {
        // Each call starts a new thread, so ListLoadTask never runs on the main thread.
        new Thread(new MListLoadThread(v)).start();
    }

    /** Worker thread, after a page with rows: shows them on the UI thread. */
    public static void onLoadSuccess(MListView v) {
        // The caller is the worker thread, so showing the rows is handed to the main-thread
        // handler.
        v.handler.post(new ListDataUpdater(v));
    }

    /** Runs one ListLoadTask, then ends the list's refresh / load-more state. */
    private static final class MListLoadThread implements Runnable {
        private MListView view;

        MListLoadThread(MListView view) {
            this.view = view;
        }

        public void run() {
            // ListLoadTask runs synchronously on this thread. The stop is posted only after it
            // returns, so the refresh and load-more indicators end after the page work is done.
            new ListLoadTask(view).run();
            view.handler.post(new MListStopRunnable(view.listView));
        }
    }
}
