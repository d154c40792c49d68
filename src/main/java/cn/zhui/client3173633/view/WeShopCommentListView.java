/*
 * Lists comments on a target and lets the user post comments or open a review screen. The
 * constructor turns the host action's actionParam into a base query that starts with "&". It sets
 * up the list, filter, input and a loading dialog, registers a result listener on the activity and
 * posts the first load. Loads and submits run on new threads through helper runnables, which read
 * and write this view's state through the static accessors, including the page counters, the
 * comment list and the reply target.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.XListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CommentListAdapter;
import unnamed.LoadingDialog;
import unnamed.ReplyItem;
import unnamed.WeShopCommentLoader;
import unnamed.WeShopCommentReloadRetryRunnable;
import unnamed.WeShopCommentReloadRunnable;
import unnamed.WeShopCommentResultListener;
import unnamed.WeShopCommentSubmitter;

/**
 * Comments of a target (all or the caller's own), a comment input and a "write review" button. The
 * host ActionItem's actionParam is the base query "&<target>=<id>&<related>=<id>".
 */
public class WeShopCommentListView extends LinearLayout implements View.OnClickListener {
	/** request code of the review screen */
	private static final int REQUEST_REVIEW = 60234;

	/** The query of the list shown. */
	public static class Params {
		/**
		 * Starts as the base query; loads read it through getParams.
		 */
		public String query;
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	/** true: the next load asks for all comments */
	private boolean showAll = true;
	private Params params = new Params();
	private String baseQuery;
	/**
	 * Written through setPageCount and setPage; both stay 0 until something sets them.
	 */
	private int pageCount;
	private int page;
	private XListView list;
	/**
	 * Created once and never replaced here, so getComments always hands out the same list object.
	 */
	private ArrayList<ReplyItem> comments = new ArrayList<ReplyItem>();
	private CommentListAdapter adapter;
	private LoadingDialog loadingDialog;
	private ImageView filter;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set together with replyId and replyRootId when answering a reply, and read back through the
	 * accessors.
	 */
	private String replyPrefix;
	private long replyId;
	private long replyRootId;
	private EditText input;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		activity = (BaseActivity) context;
		actionItem = activity.actionItem != null ? activity.actionItem : new ActionItem();
		// Normalises the query: "a=1" becomes "&a=1", while "&a=1" stays as it is.
		baseQuery = actionItem.actionParam.startsWith("&") ? actionItem.actionParam : "&" + actionItem.actionParam;
		params.query = baseQuery;
		LayoutInflater.from(context).inflate(R.layout.weshop_commentlist, this);
		list = (XListView) findViewById(R.id.comment_list);
		// Both pull gestures are off, so the list neither refreshes nor pages by pulling.
		list.setPullRefreshEnable(false);
		list.setPullLoadEnable(false);
		filter = (ImageView) findViewById(R.id.comment_filter);
		input = (EditText) findViewById(R.id.comment_input);
		loadingDialog = LoadingDialog.create(context);
		adapter = new CommentListAdapter(this);
		list.setAdapter(adapter);
		filter.setOnClickListener(this);
		findViewById(R.id.comment_write).setOnClickListener(this);
		findViewById(R.id.comment_send).setOnClickListener(this);
		activity.setActivityResultListener(new WeShopCommentResultListener(this));
		// Posted instead of run, so the first load starts after the constructor has returned and
		// the view is fully built.
		post(new WeShopCommentReloadRetryRunnable(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.comment_filter) {
			post(new WeShopCommentReloadRunnable(this));
		} else if (v.getId() == R.id.comment_send) {
			// Blank or whitespace-only input is ignored and nothing is sent.
			if (!input.getText().toString().trim().equals("")) {
				// The submitter runs on its own thread, off the UI thread.
				new Thread(new WeShopCommentSubmitter(this)).start();
			}
		} else if (v.getId() == R.id.comment_write) {
			// the review screen answers 222 after a review was posted
			ActionItem review = new ActionItem();
			review.type = ActionLauncher.EVALUATION;
			// The review gets the same base query, passed both inside the ActionItem and as the
			// separate ActionParam extra.
			review.actionParam = baseQuery;
			review.useApi = true;
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("ActionItem", review);
			intent.putExtra("ActionParam", review.actionParam);
			// Started for result with REQUEST_REVIEW so its answer can be told apart from other
			// results.
			activity.startActivityForResult(intent, REQUEST_REVIEW);
		}
	}

	/** Reloads all comments (after a review was posted). */
	public static void reloadAll(WeShopCommentListView v) {
		// Forces the all-comments list before loading, whatever the last load showed.
		v.showAll = true;
		load(v);
	}

	/** Loads the list; each load switches between all comments and the caller's own. */
	public static void load(WeShopCommentListView v) {
		// The dialog is shown here on the calling thread before the worker starts.
		v.loadingDialog.show();
		new Thread(new WeShopCommentLoader(v)).start();
	}

	public static boolean isShowAll(WeShopCommentListView v) {
		return v.showAll;
	}

	public static void setShowAll(WeShopCommentListView v, boolean value) {
		v.showAll = value;
	}

	public static Params getParams(WeShopCommentListView v) {
		return v.params;
	}

	/** the base query */
	public static String getBaseQuery(WeShopCommentListView v) {
		return v.baseQuery;
	}

	public static BaseActivity getActivity(WeShopCommentListView v) {
		return v.activity;
	}

	/** page count */
	public static void setPageCount(WeShopCommentListView v, int count) {
		v.pageCount = count;
	}

	/** current page */
	public static void setPage(WeShopCommentListView v, int page) {
		v.page = page;
	}

	public static int getPageCount(WeShopCommentListView v) {
		return v.pageCount;
	}

	public static int getPage(WeShopCommentListView v) {
		return v.page;
	}

	public static XListView getListView(WeShopCommentListView v) {
		return v.list;
	}

	public static ArrayList<ReplyItem> getComments(WeShopCommentListView v) {
		return v.comments;
	}

	public static BaseAdapter getAdapter(WeShopCommentListView v) {
		return v.adapter;
	}

	public static LoadingDialog getLoadingDialog(WeShopCommentListView v) {
		return v.loadingDialog;
	}

	/** the filter toggle */
	public static ImageView getFilterButton(WeShopCommentListView v) {
		return v.filter;
	}

	public static Handler getHandler(WeShopCommentListView v) {
		return v.handler;
	}

	/** the "@nick:" prefix of a reply, null when none */
	public static String getReplyPrefix(WeShopCommentListView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView v, String prefix) {
		v.replyPrefix = prefix;
	}

	/** the comment input */
	public static EditText getInput(WeShopCommentListView v) {
		return v.input;
	}

	/** the reply answered, 0 = none */
	public static void setReplyId(WeShopCommentListView v, long id) {
		v.replyId = id;
	}

	/** the thread of the reply answered, 0 = none */
	public static void setReplyRootId(WeShopCommentListView v, long id) {
		v.replyRootId = id;
	}

	public static long getReplyId(WeShopCommentListView v) {
		return v.replyId;
	}

	public static long getReplyRootId(WeShopCommentListView v) {
		return v.replyRootId;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView v) {
		// Looked up on every call; nothing is cached.
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** message dialog */
	public static void showMessage(WeShopCommentListView v, Context context, String message) {
		// v is not read; the dialog is built on context, with one positive button that only closes
		// it.
		new AlertDialog.Builder(context).setTitle(R.string.dialog).setMessage(message)
				.setPositiveButton(R.string.yes, null).show();
	}
}
