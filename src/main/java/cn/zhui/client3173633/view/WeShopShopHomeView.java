/*
 * Lists a shop's items a page at a time, with a search box and a category drop-down. It keeps the
 * paging state that loader and listener objects read and write through the static accessors. The
 * constructor wires the widgets and starts the first search. searchItems resets to page 1 when
 * asked, shows the loading dialog and runs a SearchItemsLoader on a new thread. onScroll asks for
 * the next page when the last row is visible, and refresh reloads from page 1. Touching the search
 * box or the category button widens the box and shows the keyboard after a delay.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.XListView;
import unnamed.ActionItem;
import unnamed.LayoutParamsUpdater;
import unnamed.LoadingDialog;
import unnamed.SearchBoxTouchListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemsLoader;
import unnamed.SearchTouchHandler;
import unnamed.SearchTouchListener;
import unnamed.ShopHomeDialogDismissListener;
import unnamed.ShopHomeLayoutUpdater;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopItemAdapter;
import unnamed.ShowKeyboardTask;

/**
 * A shop's items, 20 a page, with a keyword search box (WsSearchItems). The host's ActionItem
 * carries the shop's query in actionParam.
 */
public class WeShopShopHomeView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener,
		AbsListView.OnScrollListener {
	/** delay before the keyboard shows for the widened box, ms */
	private static final long KEYBOARD_DELAY = 300;

	/** The category drop-down under the search bar. */
	public static class TopBar {
		private View dropDown;

		TopBar(View dropDown) {
			this.dropDown = dropDown;
		}

		public void collapse() {
			dropDown.setVisibility(View.GONE);
		}

		/**
		 * A drop-down that is INVISIBLE counts as hidden, so toggle makes it VISIBLE.
		 */
		void toggle() {
			dropDown.setVisibility(dropDown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private TopBar topBar;
	private EditText searchEdit;
	private XListView itemList;
	private LoadingDialog loadingDialog;
	private ShopItemAdapter itemAdapter;
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * True once the box is widened; it keeps later touches from widening it and scheduling the
	 * keyboard again.
	 */
	private boolean searchExpanded;
	/**
	 * When set, the next searchItems drops the collected items and starts at page 1; onScroll
	 * clears it for follow-on pages.
	 */
	private boolean newSearch;
	private boolean refreshing;
	/** the page asked for next; 0 or less = start again at page 1 */
	private int currentPage;
	private int pageCount;
	private long categoryId;
	private String tag = "";
	private String keywords = "";
	/** keywords of the list shown (kept for the next pages) */
	private String shownKeywords = "";
	/**
	 * Items gathered across the pages loaded since the last restart; searchItems clears it
	 * whenever it resets to page 1.
	 */
	private ArrayList allItems = new ArrayList();
	private ArrayList displayItems = new ArrayList();

	public WeShopShopHomeView(Context context) {
		super(context);
		// The context must be a BaseActivity, or this cast throws. A host without an actionItem
		// gets an empty one, so getActionItem never returns null.
		activity = (BaseActivity) context;
		actionItem = activity.actionItem != null ? activity.actionItem : new ActionItem();
		LayoutInflater.from(context).inflate(R.layout.weshop_shophome, this);
		// Lets requestFocus on the page succeed in touch mode, which the constructor and
		// onAttachedToWindow rely on.
		setFocusableInTouchMode(true);
		topBar = new TopBar(findViewById(R.id.shophome_category_list));
		searchEdit = (EditText) findViewById(R.id.shophome_search);
		itemList = (XListView) findViewById(R.id.shophome_list);
		// Both XListView pull gestures are off, so more pages come only from onScroll.
		itemList.setPullRefreshEnable(false);
		itemList.setPullLoadEnable(false);
		itemList.setEmptyView(findViewById(R.id.shophome_empty));
		loadingDialog = LoadingDialog.create(context);

		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnTouchListener(this);
		itemList.setOnTouchListener(new SearchTouchListener(this));
		itemList.setOnScrollListener(this);
		findViewById(R.id.shophome_bar).setOnTouchListener(new SearchBoxTouchListener(this));
		findViewById(R.id.shophome_category).setOnClickListener(this);
		findViewById(R.id.shophome_refresh).setOnClickListener(this);
		activity.setMotionEventCallback(new SearchTouchHandler(this));
		requestFocus();

		// The first search runs with category 0 and an empty tag and keywords. currentPage is
		// still 0 here, so it starts at page 1.
		searchItems(categoryId, tag, keywords);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// the page keeps the focus when the search box gives it up
		requestFocus();
	}

	/** Loads the page currentPage for the filter; a new search or a refresh starts at page 1. */
	public void searchItems(long categoryId, String tag, String keywords) {
		this.categoryId = categoryId;
		this.tag = tag;
		// Only shownKeywords is updated here; the keywords field changes only through setKeywords.
		shownKeywords = keywords;
		// With newSearch true and currentPage 3, allItems is cleared and page 1 is loaded. With
		// all flags false and currentPage 3, page 3 is loaded and allItems is kept.
		if (newSearch || refreshing || currentPage <= 0) {
			allItems.clear();
			currentPage = 1;
		}
		// While the dialog shows, onScroll will not ask for another page.
		loadingDialog.show();
		new Thread(new SearchItemsLoader(this, categoryId, tag, keywords)).start();
	}

	/** Tap on the search box: widen it and show the keyboard. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !searchExpanded) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			// The widened params go to a posted LayoutParamsUpdater instead of being applied
			// during the touch.
			post(new LayoutParamsUpdater(this, params));
			expandSearch();
		}
		// Returns false so the EditText still handles the touch itself.
		return false;
	}

	private void expandSearch() {
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		searchExpanded = true;
		// java.util.Timer runs ShowKeyboardTask on the Timer's own thread, not the UI thread,
		// KEYBOARD_DELAY ms later.
		new Timer().schedule(new ShowKeyboardTask(this), KEYBOARD_DELAY);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.shophome_refresh) {
			// The refresh work runs in a posted task, after this click has returned.
			post(new ShopHomeRefreshTask(this));
		} else if (v.getId() == R.id.shophome_category) {
			// the category button also widens the search box
			topBar.toggle();
			if (!searchExpanded) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
				params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				post(new ShopHomeLayoutUpdater(this, params));
				expandSearch();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** Reaching the list's end loads the next page, unless the last one is shown. */
	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// With first row 12, 8 rows visible and 20 in total, the end is reached; with currentPage
		// 1 and pageCount 3, the next load asks for page 2. No page is asked for before an adapter
		// is set, while itemList.hasMore is true, while the loading dialog shows, or once
		// currentPage reaches pageCount.
		if (itemAdapter != null && totalCount > 0 && firstVisible + visibleCount >= totalCount && !itemList.hasMore
				&& !loadingDialog.isShowing() && currentPage < pageCount) {
			currentPage++;
			// Clearing newSearch keeps the items already collected when the follow-on page loads.
			newSearch = false;
			// Uses shownKeywords rather than the keywords field, so the next page matches the list
			// on screen.
			searchItems(categoryId, tag, shownKeywords);
		}
	}

	public static BaseActivity getHostActivity(WeShopShopHomeView v) {
		return v.activity;
	}

	public static TopBar getTopBar(WeShopShopHomeView v) {
		return v.topBar;
	}

	public static EditText getSearchEditText(WeShopShopHomeView v) {
		return v.searchEdit;
	}

	public static void setSearchExpanded(WeShopShopHomeView v, boolean expanded) {
		v.searchExpanded = expanded;
	}

	public static void setNewSearch(WeShopShopHomeView v, boolean value) {
		v.newSearch = value;
	}

	public static boolean isNewSearch(WeShopShopHomeView v) {
		return v.newSearch;
	}

	public static void setKeywords(WeShopShopHomeView v, String keywords) {
		v.keywords = keywords;
	}

	public static String getKeywords(WeShopShopHomeView v) {
		return v.keywords;
	}

	public static long getCategoryId(WeShopShopHomeView v) {
		return v.categoryId;
	}

	public static LoadingDialog getLoadingDialog(WeShopShopHomeView v) {
		return v.loadingDialog;
	}

	public static void showMessage(WeShopShopHomeView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog).setMessage(message)
				.setPositiveButton(R.string.yes, new ShopHomeDialogDismissListener(v)).show();
	}

	public static ShopItemAdapter getItemAdapter(WeShopShopHomeView v) {
		return v.itemAdapter;
	}

	public static void setItemAdapter(WeShopShopHomeView v, ShopItemAdapter adapter) {
		v.itemAdapter = adapter;
	}

	public static XListView getItemListView(WeShopShopHomeView v) {
		return v.itemList;
	}

	public static ActionItem getActionItem(WeShopShopHomeView v) {
		return v.actionItem;
	}

	public static int getCurrentPage(WeShopShopHomeView v) {
		return v.currentPage;
	}

	/** 0 makes the next search start again at page 1 */
	public static void setCurrentPage(WeShopShopHomeView v, int page) {
		v.currentPage = page;
	}

	public static int getPageCount(WeShopShopHomeView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView v, int count) {
		v.pageCount = count;
	}

	public static ArrayList getAllItems(WeShopShopHomeView v) {
		return v.allItems;
	}

	public static boolean isRefreshing(WeShopShopHomeView v) {
		return v.refreshing;
	}

	public static void setRefreshing(WeShopShopHomeView v, boolean value) {
		v.refreshing = value;
	}

	/** One row per shop item. */
	public static ArrayList buildDisplayItems(WeShopShopHomeView v, List items) {
		// Returns a new list holding the same elements, so adding or removing rows does not change
		// items.
		return new ArrayList(items);
	}

	public static void setDisplayItems(WeShopShopHomeView v, ArrayList rows) {
		v.displayItems = rows;
	}

	public static ArrayList getDisplayItems(WeShopShopHomeView v) {
		return v.displayItems;
	}

	public static Handler getUiHandler(WeShopShopHomeView v) {
		return v.uiHandler;
	}

	/** Reloads from page 1 with the current filter. */
	public static void refresh(WeShopShopHomeView v) {
		// Setting refreshing makes searchItems clear allItems and start from page 1, keeping the
		// filter of the list shown.
		v.refreshing = true;
		v.searchItems(v.categoryId, v.tag, v.shownKeywords);
	}
}
