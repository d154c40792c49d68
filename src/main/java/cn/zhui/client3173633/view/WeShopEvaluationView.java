/*
 * Builds the review form from a layout, counts typed characters, and keeps the picture selection
 * and each picture's upload result. Helper listeners read and change this state through static
 * accessors that take the view. The constructor casts its context to BaseActivity, registers
 * activity-result and action callbacks with it, and then loads the order parameters and scans the
 * device's image albums. The selected list starts with one placeholder, and upload results are
 * recorded by path in a map. Submitting waits until every type 1 entry reaches progress 100, and
 * the results are then gathered in list order.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.AlbumCover;
import unnamed.AlbumPhoto;
import unnamed.EvaluationActivityResultHandler;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationPicAdapter;
import unnamed.EvaluationPicClickListener;
import unnamed.EvaluationRefreshListener;
import unnamed.EvaluationSubmitClickListener;
import unnamed.EvaluationTextWatcher;
import unnamed.PicGroup;

/**
 * Writing a review: up to 140 characters and up to 9 pictures. The host ActionItem's actionParam is
 * the order's query pairs; its useApi picks the API path.
 */
public class WeShopEvaluationView extends RelativeLayout {
	/**
	 * Host activity; the constructor's cast requires the context to be a BaseActivity, else it
	 * throws ClassCastException.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Set by loadData from the action item's actionParam; getOrderParams and getLoadParam both
	 * return it.
	 */
	private String orderParams;
	/**
	 * Replaced by a new list on each loadData, so a caller holding the old list does not see a
	 * later scan.
	 */
	private List<AlbumCover> covers = new ArrayList<AlbumCover>();
	/**
	 * Raw list of AlbumPhoto; the helpers cast each element, so any other type put here throws
	 * ClassCastException in canSubmit, getPicGroups or setSelectedPics.
	 */
	private ArrayList selectedPics = new ArrayList();
	/** upload results by picture path */
	private HashMap<String, PicGroup> uploaded = new HashMap<String, PicGroup>();
	private EvaluationPicAdapter picAdapter;
	private View singlePic;
	private GridView picGrid;
	private View content;
	private EditText input;
	private TextView countText;
	/**
	 * Bound to the main looper, so runnables posted to it run on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public WeShopEvaluationView(Context context) {
		super(context);
		activity = (BaseActivity) context;
		// A missing action item falls back to a new ActionItem, so the submit listener and
		// loadData always get a non-null object.
		actionItem = activity.actionItem != null ? activity.actionItem : new ActionItem();
		LayoutInflater.from(context).inflate(R.layout.weshop_evaluation, this);
		input = (EditText) findViewById(R.id.evaluation_input);
		countText = (TextView) findViewById(R.id.evaluation_count);
		singlePic = findViewById(R.id.evaluation_single_pic);
		picGrid = (GridView) findViewById(R.id.evaluation_pic_grid);
		content = findViewById(R.id.evaluation_content);
		// the trailing "add" placeholder
		selectedPics.add(new AlbumPhoto(0, null));

		EvaluationTextWatcher watcher = new EvaluationTextWatcher(this);
		input.addTextChangedListener(watcher);
		// Called once by hand so the count text matches the starting text before any typing.
		watcher.afterTextChanged(input.getText());
		singlePic.setOnClickListener(new EvaluationPicClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new EvaluationSubmitClickListener(this, actionItem));
		activity.setActivityResultListener(new EvaluationActivityResultHandler(this));
		activity.setActionCallback(new EvaluationRefreshListener(this));
		// The album scan runs synchronously here, on the thread building the view.
		loadData(this, actionItem.actionParam);
	}

	public static BaseActivity getActivity(WeShopEvaluationView v) {
		return v.activity;
	}

	/**
	 * The dialog's single button dismisses through EvaluationDialogDismissListener; activity
	 * supplies the dialog's context and v is handed to that listener.
	 */
	public static void showMessage(WeShopEvaluationView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog).setMessage(message)
				.setPositiveButton(R.string.yes, new EvaluationDialogDismissListener(v)).show();
	}

	public static Handler getMainHandler(WeShopEvaluationView v) {
		return v.mainHandler;
	}

	/** the device's photo albums */
	public static List<AlbumCover> getCoverList(WeShopEvaluationView v) {
		return v.covers;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView v) {
		return v.selectedPics;
	}

	/** pictures uploaded before keep their result */
	public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) {
		// Example: if a.jpg is in uploaded and b.jpg is not, a.jpg's progress becomes 100 while
		// b.jpg keeps its own, so canSubmit only waits for b.jpg. The given list is then stored in
		// place of the old one.
		for (int i = 0; i < pics.size(); i++) {
			AlbumPhoto pic = (AlbumPhoto) pics.get(i);
			if (pic.type == 1 && v.uploaded.containsKey(pic.path)) {
				pic.progress = 100;
			}
		}
		v.selectedPics = pics;
	}

	public static View getSinglePicView(WeShopEvaluationView v) {
		return v.singlePic;
	}

	public static GridView getPicGrid(WeShopEvaluationView v) {
		return v.picGrid;
	}

	public static void setPicAdapter(WeShopEvaluationView v, EvaluationPicAdapter adapter) {
		v.picAdapter = adapter;
	}

	public static EvaluationPicAdapter getPicAdapter(WeShopEvaluationView v) {
		return v.picAdapter;
	}

	public static View getContentLayout(WeShopEvaluationView v) {
		return v.content;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static EditText getInputEdit(WeShopEvaluationView v) {
		return v.input;
	}

	/** false while a picture is still uploading */
	public static boolean canSubmit(WeShopEvaluationView v) {
		// Only entries of type 1 are checked, so an empty list or one without such entries returns
		// true.
		for (int i = 0; i < v.selectedPics.size(); i++) {
			AlbumPhoto pic = (AlbumPhoto) v.selectedPics.get(i);
			if (pic.type == 1 && pic.progress != 100) {
				return false;
			}
		}
		return true;
	}

	/** upload results of the chosen pictures, in their order */
	public static ArrayList<PicGroup> getPicGroups(WeShopEvaluationView v) {
		ArrayList<PicGroup> groups = new ArrayList<PicGroup>();
		// A picture without a stored result is skipped, so the result can be shorter than the
		// selection; a path chosen twice adds the same group twice.
		for (int i = 0; i < v.selectedPics.size(); i++) {
			AlbumPhoto pic = (AlbumPhoto) v.selectedPics.get(i);
			if (pic.type == 1 && v.uploaded.containsKey(pic.path)) {
				groups.add(v.uploaded.get(pic.path));
			}
		}
		return groups;
	}

	/** stores the upload result of the picture at path */
	public static void setUploaded(WeShopEvaluationView v, String path, PicGroup group) {
		// A later result for the same path replaces the earlier one.
		v.uploaded.put(path, group);
	}

	public static String getOrderParams(WeShopEvaluationView v) {
		return v.orderParams;
	}

	public static TextView getCountText(WeShopEvaluationView v) {
		return v.countText;
	}

	public static String getLoadParam(WeShopEvaluationView v) {
		return v.orderParams;
	}

	/** Takes the order's params and reads the device's photo albums again. */
	public static void loadData(WeShopEvaluationView v, String orderParams) {
		v.orderParams = orderParams;
		v.covers = queryCovers(v.activity);
	}

	/** One cover per image bucket: its first image and its count. */
	private static List<AlbumCover> queryCovers(Context context) {
		// A LinkedHashMap keeps buckets in the order their newest image appears in the query.
		LinkedHashMap<String, AlbumCover> buckets = new LinkedHashMap<String, AlbumCover>();
		Cursor cursor = null;
		try {
			// Rows come newest first (DATE_ADDED DESC), so a bucket's first row gives its cover
			// path from the DATA column. A SecurityException from the query or a read is a
			// RuntimeException and is caught below, keeping whatever buckets were already read.
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
							MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String id = cursor.getString(0);
				AlbumCover cover = buckets.get(id);
				if (cover == null) {
					// Example: rows A1, B1, A2 give A with cover A1 and count 2, then B with cover
					// B1 and count 1.
					buckets.put(id, new AlbumCover(id, cursor.getString(1), cursor.getString(2), 1));
				} else {
					cover.count++;
				}
			}
		} catch (RuntimeException e) {
			// no media store: no albums
		} finally {
			// Closed in finally so the cursor is released even when reading fails.
			if (cursor != null) {
				cursor.close();
			}
		}
		return new ArrayList<AlbumCover>(buckets.values());
	}
}
