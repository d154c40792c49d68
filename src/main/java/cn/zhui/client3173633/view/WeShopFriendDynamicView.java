/*
 * Shows a paged feed in an XListView. setData takes the first page's items and page counters and
 * wires a listener that starts refresh or load-more tasks on new threads. The static accessors
 * expose the items, page numbers, adapter, pager and main-thread handler to those tasks.
 * refreshList then closes the pager's pull states and stamps the refresh time. The handler and
 * activity exist only after setData, so list events must not reach the listener earlier.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.XListView;
import unnamed.DynamicPage;
import unnamed.FriendDynamicAdapter;
import unnamed.LoadDynamicTask;
import unnamed.LoadMoreDynamicTask;
import unnamed.RefreshDynamicTask;

/**
 * The friends' activity feed: a list that refreshes when pulled down and loads the next page at its end.
 */
public class WeShopFriendDynamicView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler;
	/** DynamicItem entries shown */
	private ArrayList items = new ArrayList();
	/**
	 * Number of the last page loaded; onLoadMore raises it before a load-more task starts.
	 */
	private int page = 1;
	private int totalPage = 1;
	private XListView pager;
	private FriendDynamicAdapter adapter;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_friend_dynamic, this);
		pager = (XListView) findViewById(R.id.friend_dynamic_list);
	}

	/** Shows the first page and wires refresh and load-more. */
	public void setData(BaseActivity activity, DynamicPage result) {
		this.activity = activity;
		handler = new Handler(Looper.getMainLooper());
		items = result.items;
		page = result.pageInfo.page;
		totalPage = result.pageInfo.totalPage;
		// true means the last page is loaded, as the loaders set it
		pager.hasMore = page == totalPage;
		adapter = new FriendDynamicAdapter(this, activity, items);
		pager.setAdapter(adapter);
		pager.setPullRefreshEnable(true);
		pager.setPullLoadEnable(true);
		pager.setXListViewListener(new PagerListener(this));
	}

	/** Pull down: reload page 1; at the end: the next page, unless the last one is shown. */
	private static final class PagerListener implements XListView.IXListViewListener {
		private final WeShopFriendDynamicView view;

		PagerListener(WeShopFriendDynamicView view) {
			this.view = view;
		}

		@Override
		public void onRefresh() {
			// Each pull starts a fresh thread, so the loading work stays off the UI thread.
			new Thread(new LoadDynamicTask(view)).start();
		}

		@Override
		public void onLoadMore() {
			// Example: page 1 of 3 leaves hasMore false, so page becomes 2 and a load-more thread
			// starts. Page 3 of 3 sets it true, so RefreshDynamicTask is posted after 2000 ms and
			// nothing is loaded.
			if (!view.pager.hasMore) {
				// LoadMoreDynamicTask asks for the stored page
				view.page = view.page + 1;
				new Thread(new LoadMoreDynamicTask(view)).start();
			} else {
				view.handler.postDelayed(new RefreshDynamicTask(view), 2000L);
			}
		}
	}

	public static ArrayList getItems(WeShopFriendDynamicView view) {
		return view.items;
	}

	public static void setItems(WeShopFriendDynamicView view, ArrayList items) {
		view.items = items;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view) {
		return view.adapter;
	}

	public static Handler getHandler(WeShopFriendDynamicView view) {
		return view.handler;
	}

	public static int getPage(WeShopFriendDynamicView view) {
		return view.page;
	}

	public static void setPage(WeShopFriendDynamicView view, int page) {
		view.page = page;
	}

	public static int getTotalPage(WeShopFriendDynamicView view) {
		return view.totalPage;
	}

	public static void setTotalPage(WeShopFriendDynamicView view, int totalPage) {
		view.totalPage = totalPage;
	}

	public static XListView getPager(WeShopFriendDynamicView view) {
		return view.pager;
	}

	/** The context the feed requests go out with; the user comes from the session. */
	public static BaseActivity getActivity(WeShopFriendDynamicView view) {
		return view.activity;
	}

	/** Ends the pager's refresh and load-more states after a display update. */
	public static void refreshList(WeShopFriendDynamicView view) {
		// Both pull states are stopped, whichever was active. The label gets the current time as
		// HH:mm through the friend_dynamic_refresh_time format string. This touches views, so it
		// must run on the UI thread.
		view.pager.stopRefresh();
		view.pager.stopLoadMore();
		view.pager.setRefreshTime(view.getContext().getString(R.string.friend_dynamic_refresh_time,
				new SimpleDateFormat("HH:mm").format(new Date())));
	}
}
