/*
 * Lists nearby shops page by page, filtered by an area picked from a dialog and by a search
 * keyword. bindData takes a first page that is already loaded and copies its shops into the list
 * the adapter shares. It sets the page and page count from the paging and wires the search, scroll
 * and item listeners, which act through the static accessors. The scroll listener and the stored
 * loader fetch later pages, guarded by the loading flag and the page counters. postUpdate hands
 * each result back to the main looper.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.CityItem;
import unnamed.LazyLoadScrollListener;
import unnamed.ShopListResult;
import unnamed.WeShopAroundAreaAdapter;
import unnamed.WeShopAroundAreaClickListener;
import unnamed.WeShopAroundDialogDismissListener;
import unnamed.WeShopAroundItemClickListener;
import unnamed.WeShopAroundListAdapter;
import unnamed.WeShopAroundLoadRunnable;
import unnamed.WeShopAroundScrollListener;
import unnamed.WeShopAroundSearchActionListener;
import unnamed.WeShopAroundSearchClickListener;
import unnamed.WeShopAroundTextWatcher;
import unnamed.WeShopAroundUpdateRunnable;

/**
 * Nearby shops: an area filter, a search box and a list that loads the next page when scrolled to its end.
 */
public class WeShopAroundView extends LinearLayout {
	public InputMethodManager inputManager;

	/** the area picker */
	private static Dialog areaDialog;

	private BaseActivity activity;
	private ArrayList districts = new ArrayList();
	private ActionItem actionItem;
	/** last loaded page */
	private ShopListResult result;
	/** shops shown; the adapter holds the same list */
	private ArrayList shops = new ArrayList();
	/**
	 * The current area filter; it is null when there are no districts, and the label then shows
	 * the all-areas text.
	 */
	private CityItem district;
	private String keyword = "";
	private WeShopAroundListAdapter adapter;
	private LazyLoadScrollListener scrollListener;
	/** first visible index at which the last load-more fired */
	private int loadMoreIndex;
	private boolean refresh;
	private boolean loading;
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Created once per bindData and handed out by getLoader; it holds this view and reads the
	 * view's state when run.
	 */
	private Runnable loader;

	private EditText searchEdit;
	private View searchIcon;
	private ListView listView;
	private TextView areaText;
	private Handler handler = new Handler(Looper.getMainLooper());

	public WeShopAroundView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_around, this);
		searchEdit = (EditText) findViewById(R.id.around_search_edit);
		searchIcon = findViewById(R.id.around_search_icon);
		listView = (ListView) findViewById(R.id.around_shop_list);
		areaText = (TextView) findViewById(R.id.around_area_text);
	}

	/** Shows the first page and wires the search box, the list and the area picker. */
	public void bindData(BaseActivity activity, ArrayList districts, ActionItem actionItem, ShopListResult result) {
		this.activity = activity;
		// the task passes no districts: the list answer brings them
		this.districts = districts != null && districts.size() > 0 ? districts : result.districts;
		this.actionItem = actionItem;
		this.result = result;
		// The "input_method" string is the value of Context.INPUT_METHOD_SERVICE.
		inputManager = (InputMethodManager) activity.getSystemService("input_method");

		// The list is cleared and refilled rather than reassigned, so an adapter holding this list
		// object keeps seeing the shown shops.
		shops.clear();
		shops.addAll(result.shops);
		// With no paging, the counters keep their earlier values, which are 1 and 1 on a fresh
		// view.
		if (result.paging != null) {
			page = result.paging.page;
			pageCount = result.paging.pageCount;
		}
		keyword = "";
		// ShopListTask loaded page 1 for the first district (the server lists "all" first)
		district = this.districts.size() > 0 ? (CityItem) this.districts.get(0) : null;
		if (district != null) {
			areaText.setText(district.name);
		} else {
			areaText.setText(R.string.around_area_all);
		}
		loader = new WeShopAroundLoadRunnable(this);

		searchEdit.setCursorVisible(false);
		searchEdit.setHint(R.string.around_search_hint);
		searchEdit.setOnClickListener(new WeShopAroundSearchClickListener(this));
		searchEdit.setOnEditorActionListener(new WeShopAroundSearchActionListener(this));
		searchEdit.addTextChangedListener(new WeShopAroundTextWatcher(this));

		// The lazy-load wrapper forwards to the shop scroll listener; the wrapper itself is kept
		// so getScrollListener can hand it out.
		scrollListener = new LazyLoadScrollListener(new WeShopAroundScrollListener(this));
		listView.setOnScrollListener(scrollListener);
		// no header views: the item listener indexes the shops by raw position
		listView.setOnItemClickListener(new WeShopAroundItemClickListener(this));

		areaText.setOnClickListener(new AreaLabelClickListener(this));

		// Runs at once on the calling thread to show the first page; later loads arrive through
		// postUpdate instead.
		new WeShopAroundUpdateRunnable(this).run();
	}

	/** Opens the area picker. */
	private void showAreaDialog() {
		// A new list and dialog are built on each open, so the picker shows the districts current
		// at that moment.
		ListView list = new ListView(activity);
		list.setAdapter(new WeShopAroundAreaAdapter(this, activity, districts));
		list.setOnItemClickListener(new WeShopAroundAreaClickListener(this));
		areaDialog = new AlertDialog.Builder(activity).setTitle(R.string.around_area_title).setView(list)
				.setNegativeButton(R.string.cancel, new WeShopAroundDialogDismissListener(this)).create();
		areaDialog.show();
	}

	private static final class AreaLabelClickListener implements View.OnClickListener {
		private WeShopAroundView view;

		AreaLabelClickListener(WeShopAroundView view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			view.showAreaDialog();
		}
	}

	public static Dialog getAreaDialog() {
		return areaDialog;
	}

	public static LazyLoadScrollListener getScrollListener(WeShopAroundView v) {
		return v.scrollListener;
	}

	public static void setDistrict(WeShopAroundView v, CityItem district) {
		v.district = district;
	}

	public static CityItem getDistrict(WeShopAroundView v) {
		return v.district;
	}

	public static void setKeyword(WeShopAroundView v, String keyword) {
		v.keyword = keyword;
	}

	public static String getKeyword(WeShopAroundView v) {
		return v.keyword;
	}

	public static void setListAdapter(WeShopAroundView v, WeShopAroundListAdapter adapter) {
		v.adapter = adapter;
	}

	public static WeShopAroundListAdapter getListAdapter(WeShopAroundView v) {
		return v.adapter;
	}

	public static void setResult(WeShopAroundView v, ShopListResult result) {
		v.result = result;
	}

	public static ShopListResult getResult(WeShopAroundView v) {
		return v.result;
	}

	public static void setLoadMoreIndex(WeShopAroundView v, int index) {
		v.loadMoreIndex = index;
	}

	public static int getLoadMoreIndex(WeShopAroundView v) {
		return v.loadMoreIndex;
	}

	public static void setRefresh(WeShopAroundView v, boolean refresh) {
		v.refresh = refresh;
	}

	public static EditText getSearchEdit(WeShopAroundView v) {
		return v.searchEdit;
	}

	/** loading flag */
	public static void setLoading(WeShopAroundView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isLoading(WeShopAroundView v) {
		return v.loading;
	}

	/** current page, 1-based */
	public static void setPage(WeShopAroundView v, int page) {
		v.page = page;
	}

	public static int getPage(WeShopAroundView v) {
		return v.page;
	}

	/** advances to the next page */
	public static int nextPage(WeShopAroundView v) {
		// Pre-increment: with page 2 this sets page to 3 and returns 3.
		return ++v.page;
	}

	public static View getSearchIcon(WeShopAroundView v) {
		return v.searchIcon;
	}

	public static void setPageCount(WeShopAroundView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static int getPageCount(WeShopAroundView v) {
		return v.pageCount;
	}

	public static Runnable getLoader(WeShopAroundView v) {
		return v.loader;
	}

	/**
	 * Returns the live list, not a copy, so callers' changes reach the list that is shown.
	 */
	public static ArrayList getShops(WeShopAroundView v) {
		return v.shops;
	}

	public static BaseActivity getActivity(WeShopAroundView v) {
		return v.activity;
	}

	public static ListView getListView(WeShopAroundView v) {
		return v.listView;
	}

	public static ActionItem getActionItem(WeShopAroundView v) {
		return v.actionItem;
	}

	/** Shows the last load on the UI thread; called from the loading thread. */
	public static void postUpdate(WeShopAroundView v) {
		// Posting a fresh runnable to the main-looper handler moves the view update from the
		// loading thread onto the UI thread.
		v.handler.post(new WeShopAroundUpdateRunnable(v));
	}

	public static ArrayList getDistricts(WeShopAroundView v) {
		return v.districts;
	}

	public static TextView getAreaText(WeShopAroundView v) {
		return v.areaText;
	}

	/** Tells the user a load failed. */
	public static void showLoadError(WeShopAroundView v, BaseActivity activity, String message) {
		// The toast uses activity as its context.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
