/*
 * Shows one item's detail page, where the user picks a SKU and quantity, buys, and posts replies.
 * The constructor builds the slide gallery and wires the tabs, panel arrow, buy and send buttons.
 * It then shows a loading dialog and starts DetailLoader on a worker thread. The loader posts
 * either Bind, which fills every view and may start the slide thread, or Failure, which shows the
 * error. Posting a reply follows the same pattern with ReplySender and ReplyPosted. Helper classes
 * reach the private state through the static accessors.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.MyRange;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DetailAutoScroller;
import unnamed.DetailBuyClickListener;
import unnamed.DetailExtraTask;
import unnamed.DetailGalleryClickListener;
import unnamed.DetailImageAdapter;
import unnamed.DetailPageData;
import unnamed.DetailPageLoader;
import unnamed.DetailPageTask;
import unnamed.DetailPhotosTabClickListener;
import unnamed.DetailRepliesTabClickListener;
import unnamed.DetailReplyAdapter;
import unnamed.DetailTabClickListener;
import unnamed.DetailToggleClickListener;
import unnamed.HttpClient;
import unnamed.JsonResponse;
import unnamed.LoadingDialog;
import unnamed.PicGridAdapter;
import unnamed.ReplyPostResult;
import unnamed.ServerConfig;

/**
 * An item's detail: picture slides, three tabs (details, buyer photos, replies), the SKU/quantity
 * panel and the buy button. Loads WsItemDetail with the host ActionItem's actionParam.
 */
public class WeShopDetailPageView extends RelativeLayout implements View.OnClickListener {
	/** The picture slides; showNext/showPrevious may be called from any thread. */
	public static class SlideGallery extends Gallery {
		private WeShopDetailPageView page;

		public SlideGallery(WeShopDetailPageView page) {
			super(page.getContext());
			this.page = page;
		}

		public void showNext() {
			// Steps by replaying a D-pad key on the UI thread, so the gallery moves one slide with
			// its own animation.
			post(new KeyStep(this, KeyEvent.KEYCODE_DPAD_RIGHT));
		}

		public void showPrevious() {
			post(new KeyStep(this, KeyEvent.KEYCODE_DPAD_LEFT));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Marks that the user has touched the slides; nothing here clears the flag, only
			// setUserScrolling does.
			page.userScrolling = true;
			return super.onTouchEvent(event);
		}
	}

	/** one step of the slides */
	private static final class KeyStep implements Runnable {
		private Gallery gallery;
		private int keyCode;

		KeyStep(Gallery gallery, int keyCode) {
			this.gallery = gallery;
			this.keyCode = keyCode;
		}

		@Override
		public void run() {
			// Gallery handles D-pad left and right by selecting the previous or next item.
			gallery.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private DetailPageData data;
	private SlideGallery gallery;
	/** steps the slides; interrupted when the page closes */
	private Thread scroller;
	private boolean userScrolling;
	private boolean scrollingBack;
	private boolean animating;
	/**
	 * A boxed Boolean that starts true, so the panel begins hidden and onLayout pushes it out of
	 * sight.
	 */
	private Boolean panelHidden = Boolean.TRUE;
	/** the panel height that the hidden panel is placed for */
	private int panelPlaced;
	private View panel;
	private ImageView arrow;
	private RadioGroup skuGroup;
	private MyRange range;
	private ViewGroup subShopView;
	private DetailPageTask subShopTask;
	private DetailExtraTask extraTask;
	private TextView[] tabs = new TextView[3];
	private View[] pages = new View[3];
	private GridView picGrid;
	private ListView replyList;
	private DetailReplyAdapter replyAdapter;
	private View replyBox;
	private View replyEmpty;
	private TextView replyEmptyText;
	private EditText replyInput;
	private String replyPrefix;
	private long replyId;
	private long replyRootId;
	private LoadingDialog loadingDialog;
	private Handler handler = new Handler(Looper.getMainLooper());

	public WeShopDetailPageView(Context context) {
		super(context);
		activity = (BaseActivity) context;
		actionItem = activity.actionItem != null ? activity.actionItem : new ActionItem();
		LayoutInflater.from(context).inflate(R.layout.weshop_detailpage, this);
		// The gallery is added in code; its height is 739/1000 of the screen width, so a 1080 px
		// wide screen gives 798 px after integer division.
		gallery = new SlideGallery(this);
		((FrameLayout) findViewById(R.id.detail_gallery_box)).addView(gallery,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.screenWidth * 739 / 1000));
		panel = findViewById(R.id.detail_panel);
		arrow = (ImageView) findViewById(R.id.detail_arrow);
		skuGroup = (RadioGroup) findViewById(R.id.detail_sku_group);
		range = (MyRange) findViewById(R.id.detail_range);
		subShopView = (ViewGroup) findViewById(R.id.detail_subshops);
		tabs[0] = (TextView) findViewById(R.id.detail_tab0);
		tabs[1] = (TextView) findViewById(R.id.detail_tab1);
		tabs[2] = (TextView) findViewById(R.id.detail_tab2);
		pages[0] = findViewById(R.id.detail_page0);
		pages[1] = findViewById(R.id.detail_pic_grid);
		pages[2] = findViewById(R.id.detail_page2);
		// Tab 1's page is the grid itself, so hiding that page hides the grid.
		picGrid = (GridView) pages[1];
		replyList = (ListView) findViewById(R.id.detail_reply_list);
		replyBox = findViewById(R.id.detail_reply_box);
		replyEmpty = findViewById(R.id.detail_reply_empty);
		replyEmptyText = (TextView) findViewById(R.id.detail_reply_empty_text);
		replyInput = (EditText) findViewById(R.id.detail_reply_input);

		tabs[0].setOnClickListener(new DetailTabClickListener(this));
		tabs[1].setOnClickListener(new DetailPhotosTabClickListener(this));
		tabs[2].setOnClickListener(new DetailRepliesTabClickListener(this));
		arrow.setOnClickListener(new DetailToggleClickListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new DetailBuyClickListener(this));
		findViewById(R.id.detail_reply_send).setOnClickListener(this);
		// Shows the details tab first, before any data arrives.
		setTab(0);

		loadingDialog = LoadingDialog.create(context);
		// Shown before the thread starts; Bind and Failure both dismiss it.
		loadingDialog.show();
		new Thread(new DetailLoader()).start();
	}

	/** Shows tab index (0 details, 1 buyer photos, 2 replies). */
	public void setTab(int index) {
		for (int i = 0; i < 3; i++) {
			pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabs[i].setTextColor(i == index ? Color.RED : Color.DKGRAY);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// the hidden panel waits one panel height below its place, placed again when its height changes
		if (panelHidden && !animating && panel.getHeight() != panelPlaced) {
			panel.setTranslationY(panelPlaced = panel.getHeight());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scroller != null) {
			// scroller is null when the item had one picture or fewer, or when the detail never
			// loaded.
			scroller.interrupt();
		}
	}

	/** Send button of the reply input. */
	@Override
	public void onClick(View v) {
		// Ignored until the detail has loaded, since ReplySender reads data.replyQuery, and
		// ignored for blank input.
		if (data != null && !replyInput.getText().toString().trim().equals("")) {
			// The text is captured here on the UI thread and handed to the worker.
			new Thread(new ReplySender(replyInput.getText().toString())).start();
		}
	}

	/** Fills the page with the loaded detail. */
	private void bind(DetailPageData detail) {
		data = detail;
		// detail.shopInfo and its picUrls must be non-null; the gallery's adapter is built on that
		// list.
		gallery.setAdapter(new DetailImageAdapter(this, detail.shopInfo.picUrls));
		gallery.setOnItemClickListener(new DetailGalleryClickListener(this));
		if (detail.shopInfo.picUrls.size() > 1) {
			scroller = new Thread(new DetailAutoScroller(this));
			// A daemon thread, so this thread alone never keeps the process alive.
			scroller.setDaemon(true);
			scroller.start();
		}
		((TextView) findViewById(R.id.detail_title)).setText(detail.title);
		((TextView) findViewById(R.id.detail_price)).setText(detail.price);
		((TextView) findViewById(R.id.detail_description)).setText(detail.description);
		for (int i = 0; i < detail.skuNames.size(); i++) {
			RadioButton sku = new RadioButton(activity);
			// Ids start at 1 so they stay apart from -1, which RadioGroup reports when nothing is
			// checked; getSkuId maps an id back to skuIds index id - 1.
			sku.setId(i + 1);
			sku.setText(detail.skuNames.get(i));
			skuGroup.addView(sku);
		}
		if (detail.skuNames.size() > 0) {
			// The first SKU, id 1, is preselected whenever there is any.
			skuGroup.check(1);
		}
		range.setMax(detail.maxCount);
		picGrid.setAdapter(new PicGridAdapter(this, detail.pics));
		replyAdapter = new DetailReplyAdapter(this, detail.replies);
		replyList.setAdapter(replyAdapter);
		showReplies();
		// The loader is registered as the activity's action callback and is also run once at once
		// through onRefresh.
		DetailPageLoader loader = new DetailPageLoader(this, detail);
		activity.setActionCallback(loader);
		loader.onRefresh();
	}

	private void showReplies() {
		// Exactly one of the list box and the empty box is visible; this runs again after each
		// posted reply.
		boolean empty = data.replies.size() == 0;
		replyBox.setVisibility(empty ? View.GONE : View.VISIBLE);
		replyEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty) {
			replyEmptyText.setText(R.string.content_feedback_empty);
		}
	}

	/** loads the detail on a worker thread */
	private final class DetailLoader implements Runnable {
		@Override
		public void run() {
			String message;
			try {
				// The URL is the server root, the WsItemDetail path with the configured page
				// extension, "?", then actionParam and the common parameters, appended unchanged.
				String url = ServerConfig.getServerUrl(activity, "") + "/weshop/shop/WsItemDetail."
						+ ServerConfig.pageExtension + "?" + actionItem.actionParam + ServerConfig.getCommonParams(activity);
				// cacheTime is passed on, and the cache flag is on only when cacheTime is 0 or
				// more.
				JsonResponse response = HttpClient.request(activity, url, actionItem.cacheTime, actionItem.cacheTime >= 0, false);
				DetailPageData detail = new DetailPageData(response);
				if (detail.status.success) {
					// Success goes to the UI thread through the main-looper handler; views are
					// never touched on this thread.
					handler.post(new Bind(detail));
					return;
				}
				message = detail.status.message;
			} catch (Exception e) {
				message = e.getMessage();
			}
			// Reached for a failed status or for any exception, including one thrown while
			// parsing.
			handler.post(new Failure(message));
		}
	}

	private final class Bind implements Runnable {
		private DetailPageData detail;

		Bind(DetailPageData detail) {
			this.detail = detail;
		}

		@Override
		public void run() {
			loadingDialog.dismiss();
			bind(detail);
		}
	}

	private final class Failure implements Runnable {
		private String message;

		Failure(String message) {
			this.message = message;
		}

		@Override
		public void run() {
			loadingDialog.dismiss();
			showMessage(WeShopDetailPageView.this, activity, message);
		}
	}

	/**
	 * Posts the input as a reply to the item; replyQuery's 2nd and 3rd pairs hold the target and
	 * related ids.
	 */
	private final class ReplySender implements Runnable {
		private String text;

		ReplySender(String text) {
			this.text = text;
		}

		@Override
		public void run() {
			String message;
			try {
				// Example: "&t=5&r=9" splits into "", "t=5" and "r=9". The leading "&" is why the
				// ids sit at indexes 1 and 2, which gives 5 and 9. A missing pair or a non-number
				// throws and lands in the catch.
				String[] pairs = data.replyQuery.split("&");
				long targetId = Long.parseLong(pairs[1].split("=")[1]);
				long relatedId = Long.parseLong(pairs[2].split("=")[1]);
				// When no prefix is set, or the user removed the "@nick:" prefix from the text,
				// both ids are zeroed and the post does not answer a reply.
				if (replyPrefix == null || text.indexOf(replyPrefix) == -1) {
					replyId = 0L;
					replyRootId = 0L;
				}
				ReplyPostResult result = ApiClient.postReply(activity, targetId, text, replyId, replyRootId, relatedId, "", "");
				if (result.status.success) {
					handler.post(new ReplyPosted(result));
					return;
				}
				message = result.status.message;
			} catch (Exception e) {
				message = e.getMessage();
			}
			handler.post(new Failure(message));
		}
	}

	private final class ReplyPosted implements Runnable {
		private ReplyPostResult result;

		ReplyPosted(ReplyPostResult result) {
			this.result = result;
		}

		@Override
		public void run() {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
			// Clears the input after hiding the keyboard and drops the prefix. replyId and
			// replyRootId are left as they are, but the next send zeroes them unless a new prefix
			// is set.
			replyInput.setText("");
			replyInput.setBackgroundResource(R.drawable.comment_input_bg);
			replyPrefix = null;
			if (result.reply != null) {
				// The new reply goes on top of the replies list the adapter shows, and the empty
				// box is checked again.
				data.replies.add(0, result.reply);
				replyAdapter.notifyDataSetChanged();
				showReplies();
			}
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView v) {
		return v.activity;
	}

	public static DetailPageData getDetailData(WeShopDetailPageView v) {
		return v.data;
	}

	public static SlideGallery getGallery(WeShopDetailPageView v) {
		return v.gallery;
	}

	public static void setUserScrolling(WeShopDetailPageView v, boolean value) {
		v.userScrolling = value;
	}

	public static boolean isScrollingBack(WeShopDetailPageView v) {
		return v.scrollingBack;
	}

	public static void setScrollingBack(WeShopDetailPageView v, boolean value) {
		v.scrollingBack = value;
	}

	public static boolean isAnimating(WeShopDetailPageView v) {
		return v.animating;
	}

	public static void setAnimating(WeShopDetailPageView v, boolean value) {
		v.animating = value;
	}

	/**
	 * Returned boxed; callers that unbox it need a non-null value, as onLayout's check does.
	 */
	public static Boolean isPanelHidden(WeShopDetailPageView v) {
		return v.panelHidden;
	}

	public static void setPanelHidden(WeShopDetailPageView v, Boolean value) {
		v.panelHidden = value;
	}

	/** the SKU/quantity panel */
	public static View getPanel(WeShopDetailPageView v) {
		return v.panel;
	}

	public static View getArrow(WeShopDetailPageView v) {
		return v.arrow;
	}

	/** Moves the panel dy px; positive = toward shown (up). */
	public static void movePanel(WeShopDetailPageView v, int dy) {
		// Subtracts dy from translationY: at 200 px, a dy of 30 gives 170, so the panel rises 30
		// px; a negative dy lowers it.
		v.panel.setTranslationY(v.panel.getTranslationY() - dy);
	}

	/** the page's ActionItem: its actionParam starts the buy action's query */
	public static ActionItem getActionItem(WeShopDetailPageView v) {
		return v.actionItem;
	}

	/** the chosen SKU id, "" when the item has none */
	public static String getSkuId(WeShopDetailPageView v) {
		int checked = v.skuGroup.getCheckedRadioButtonId();
		// Example: the second button has id 2, which gives skuIds.get(1); with nothing checked
		// (-1) or no data loaded yet, the result is "".
		return checked > 0 && v.data != null ? v.data.skuIds.get(checked - 1) : "";
	}

	/** the quantity */
	public static MyRange getRange(WeShopDetailPageView v) {
		return v.range;
	}

	public static ViewGroup getSubShopView(WeShopDetailPageView v) {
		return v.subShopView;
	}

	public static void setSubShopTask(WeShopDetailPageView v, DetailPageTask task) {
		v.subShopTask = task;
	}

	public static DetailPageTask getSubShopTask(WeShopDetailPageView v) {
		return v.subShopTask;
	}

	public static void setExtraTask(WeShopDetailPageView v, DetailExtraTask task) {
		v.extraTask = task;
	}

	public static DetailExtraTask getExtraTask(WeShopDetailPageView v) {
		return v.extraTask;
	}

	/** the reply input */
	public static EditText getReplyInput(WeShopDetailPageView v) {
		return v.replyInput;
	}

	/** stores the "@nick:" prefix of a reply */
	public static void setReplyPrefix(WeShopDetailPageView v, String prefix) {
		v.replyPrefix = prefix;
	}

	public static String getReplyPrefix(WeShopDetailPageView v) {
		return v.replyPrefix;
	}

	/** the reply answered */
	public static void setReplyId(WeShopDetailPageView v, long id) {
		v.replyId = id;
	}

	/** the thread of the reply answered */
	public static void setReplyRootId(WeShopDetailPageView v, long id) {
		v.replyRootId = id;
	}

	/** message dialog */
	public static void showMessage(WeShopDetailPageView v, Context context, String message) {
		// v is not read; the dialog has one button that only closes it.
		new AlertDialog.Builder(context).setTitle(R.string.dialog).setMessage(message)
				.setPositiveButton(R.string.yes, null).show();
	}

	public static Handler getHandler(WeShopDetailPageView v) {
		return v.handler;
	}

	/** the reply list (no header views) */
	public static ListView getReplyList(WeShopDetailPageView v) {
		return v.replyList;
	}

	public static DetailReplyAdapter getReplyAdapter(WeShopDetailPageView v) {
		return v.replyAdapter;
	}

	/** the reply list's container */
	public static View getReplyBox(WeShopDetailPageView v) {
		return v.replyBox;
	}

	/** the empty-state container */
	public static View getReplyEmpty(WeShopDetailPageView v) {
		return v.replyEmpty;
	}

	public static TextView getReplyEmptyText(WeShopDetailPageView v) {
		return v.replyEmptyText;
	}
}
