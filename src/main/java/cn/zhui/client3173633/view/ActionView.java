/*
 * Builds a form described by the server inside a scrolling column and submits it. setup stores the
 * form, hands the activity's results, state saving and action callback to helper objects bound to
 * this view, and posts ActionViewBuilder to the UI thread. addField turns each FieldDef into a row
 * and records an ActionField, and finishFields then links dependent lists. handleButtonClick reads
 * the recorded views back in order, adds the photo and file paths, and runs ActionRunner on a new
 * thread; done stays false until setDone resets it. The static accessors give the helper classes
 * the private state, which they share with this view.
 */
package cn.zhui.client3173633.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.FileListActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionField;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ActionLauncher;
import unnamed.ActionLoadCallback;
import unnamed.ActionRunner;
import unnamed.ActionViewBuilder;
import unnamed.ActivityResultHandler;
import unnamed.ApiResult;
import unnamed.BundleStateSaver;
import unnamed.CatalogCheckedChangeListener;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.TextEditorActionIgnorer;
import unnamed.NumberEditorActionIgnorer;
import unnamed.PasswordEditorActionIgnorer;
import unnamed.FieldDef;
import unnamed.FilterValue;
import unnamed.FormParams;
import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.PhotoViews;
import unnamed.PickFileClickListener;
import unnamed.ResultStatus;
import unnamed.SpinnerItemSelectedListener;
import unnamed.TakePhotoClickListener;
import unnamed.ViewImageClickListener;

/**
 * A server form: the fields of the form description, a bar of buttons that submit them, and the
 * photo and file the form sends along. Results of the camera and the file picker that arrive
 * before the form is built are kept and replayed once it is.
 */
public class ActionView extends LinearLayout {
	/** request codes of TakePhotoClickListener and PickFileClickListener */
	public static final int REQUEST_PHOTO = 1;
	public static final int REQUEST_FILE = 3;

	/**
	 * Bound to the looper of the thread that runs the constructor; setup and finishAction post
	 * through it so that view work leaves worker threads.
	 */
	public Handler handler;
	private BaseActivity activity;
	private ActionItem actionItem;
	private ApiResult formData;
	private int shareType;
	private LinearLayout container;
	/**
	 * One ActionField per row added by addField, in form order; handleButtonClick walks it in that
	 * order, so the query keeps the form's field order.
	 */
	private ArrayList fields = new ArrayList();
	/**
	 * FilterValue entries of multi-choice fields, looked up by key in filterValue; a field with
	 * nothing ticked has no entry.
	 */
	private ArrayList filterValues = new ArrayList();
	/**
	 * Replaced just before each submit thread starts and handed out through getParams.
	 */
	private FormParams params;
	/**
	 * Set through setResult; FinishRunnable reads its status message and falls back to its own
	 * message.
	 */
	private ApiResult result;
	private LoadingDialog loadingDialog;
	/**
	 * The runnable of the latest submit, kept so getRetryRunnable can run the same submit again.
	 */
	private Runnable retryRunnable;
	/** true while no submit runs */
	private boolean done = true;
	/**
	 * False until setLoaded changes it; isResultPending reports this flag.
	 */
	private Boolean loaded = Boolean.FALSE;
	/**
	 * Reported by isResultReady; set through setResultPending while a request code, result code
	 * and intent are held for replay.
	 */
	private Boolean resultPending = Boolean.FALSE;
	private int requestCode;
	private int resultCode;
	private Intent resultIntent;
	/**
	 * The taken photo; its path becomes FormParams.photoPath, and null sends no photo.
	 */
	private Uri photoUri;
	/**
	 * The picked file; its path becomes FormParams.filePath, and null sends no file.
	 */
	private Uri imageUri;
	/**
	 * The photo and file views are null until addField builds a row of that kind, and
	 * handleActivityResult ignores a result while they are null; a later field of the same kind
	 * replaces them.
	 */
	private PhotoViews photoViews;
	private View imageView;
	private View imagePlaceholder;
	private TextView imageName;

	public ActionView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		handler = new Handler();
	}

	/**
	 * Keeps the form, hooks into the activity, and builds the form on the next pass of the UI
	 * thread.
	 */
	public void setup(BaseActivity activity, ActionItem actionItem, ApiResult formData, int shareType) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.formData = formData;
		this.shareType = shareType;
		ScrollView scroll = new ScrollView(activity);
		container = new LinearLayout(activity);
		container.setOrientation(VERTICAL);
		container.setPadding(16, 16, 16, 16);
		// Match the parent's width and wrap the content's height, so a long form grows past the
		// screen and the ScrollView can scroll it.
		scroll.addView(container, new FrameLayout.LayoutParams(-1, -2));
		addView(scroll, new LayoutParams(-1, -1));
		loadingDialog = LoadingDialog.create(activity);
		// From here on, the activity passes activity results, saved state and its action callback
		// to helpers bound to this view.
		activity.setActivityResultListener(new ActivityResultHandler(this));
		activity.setBundleSaver(new BundleStateSaver(this));
		activity.setActionCallback(new ActionLoadCallback(this, formData));
		// Posting instead of building at once lets setup return first, so the build runs only
		// after the caller's current UI work is done.
		handler.post(new ActionViewBuilder(this));
	}

	/** The server refused the submit: its message is shown. */
	public void showResult(ResultStatus status) {
		ActionLauncher.showMessage(activity, status.message, status);
	}

	/**
	 * A photo taken (request 1, the fixed file camera.jpg) or a file picked (request 3) is shown
	 * and kept for the submit.
	 */
	public void handleActivityResult(int req, int res, Intent data) {
		if (req == REQUEST_PHOTO && photoViews != null) {
			// Always the same path under the app's external files directory, so each new photo
			// replaces the previous one.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
					+ "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			// Scaled to about 400 pixels, so the full camera image is never decoded into the
			// 200-by-200 preview.
			photoViews.image.setImageBitmap(decodeScaled(file.getAbsolutePath(), 400));
			photoViews.placeholder.setVisibility(VISIBLE);
			photoUri = Uri.fromFile(file);
		} else if (req == REQUEST_FILE && imageView != null && data != null) {
			String path = data.getStringExtra(FileListActivity.EXTRA_PATH);
			if (path == null) {
				return;
			}
			imageUri = Uri.fromFile(new File(path));
			imageName.setText(new File(path).getName());
			// The choose button hides and the name with its clear button shows until the choice is
			// cleared.
			imageView.setVisibility(GONE);
			imagePlaceholder.setVisibility(VISIBLE);
		}
	}

	/** A bitmap of the file no wider or higher than about max pixels; null if it is no image. */
	private static Bitmap decodeScaled(String path, int max) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and allocates no pixels; a file that
		// is no image leaves both at -1, the loop ends at once and the real decode returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Halves until both sides fit: 3000 by 2000 with max 400 goes 1, 2, 4, 8, where 375 by 250
		// fits, so the bitmap is decoded at about 375 by 250.
		while (options.outWidth / sample > max || options.outHeight / sample > max) {
			sample *= 2;
		}
		// New options, so the bounds-only flag from the first pass does not carry over into the
		// real decode.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	// ---- building the form ----

	/** Builds the row of one field by its kind and adds it to the container. */
	public static void addField(ActionView av, LinearLayout container, FieldDef def, int index) {
		Context context = av.activity;
		// Image fields get no title row because their title is the label of their button.
		if (def.title != null && def.title.length() > 0 && def.type != FieldDef.TYPE_IMAGE) {
			TextView title = new TextView(context);
			title.setText(def.title);
			container.addView(title, new LayoutParams(-1, -2));
		}
		View view;
		// A separate list, stored in the ActionField, so a spinner position at submit indexes the
		// same options the spinner shows.
		ArrayList options = new ArrayList(def.options);
		switch (def.type) {
		case FieldDef.TYPE_TEXT:
		case FieldDef.TYPE_NUMBER:
		case FieldDef.TYPE_PASSWORD:
		case FieldDef.TYPE_MULTILINE:
			EditText edit = new EditText(context);
			edit.setText(def.value);
			if (def.type == FieldDef.TYPE_NUMBER) {
				// Digits with an optional decimal point and sign.
				edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
				edit.setOnEditorActionListener(new NumberEditorActionIgnorer(av));
			} else if (def.type == FieldDef.TYPE_PASSWORD) {
				edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				edit.setOnEditorActionListener(new PasswordEditorActionIgnorer(av));
			} else if (def.type == FieldDef.TYPE_MULTILINE) {
				edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				edit.setMinLines(3);
				edit.setOnEditorActionListener(new PasswordEditorActionIgnorer(av));
			} else {
				// Plain text fields stay on one line.
				edit.setSingleLine(true);
				edit.setOnEditorActionListener(new TextEditorActionIgnorer(av));
			}
			view = edit;
			break;
		case FieldDef.TYPE_SELECT:
			Spinner spinner = new Spinner(context);
			String[] labels = new String[options.size()];
			// The first option stays selected when no option value equals def.value; with
			// duplicate values the last match wins, e.g. values "a", "b" with value "b" select
			// position 1.
			int selected = 0;
			for (int i = 0; i < labels.length; i++) {
				OptionItem option = (OptionItem) options.get(i);
				labels[i] = option.label;
				if (option.value.equals(def.value)) {
					selected = i;
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(context, R.layout.spinner_item, labels);
			adapter.setDropDownViewResource(R.layout.spinner_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(selected);
			view = spinner;
			break;
		case FieldDef.TYPE_MULTISELECT:
			LinearLayout boxes = new LinearLayout(context);
			boxes.setOrientation(VERTICAL);
			// Commas around both sides match whole items only: value "12,3" becomes ",12,3,", so
			// option "2" looks for ",2," and stays unticked, while "3" is found.
			String ticked = "," + def.value + ",";
			for (int i = 0; i < options.size(); i++) {
				OptionItem option = (OptionItem) options.get(i);
				CheckBox box = new CheckBox(context);
				box.setText(option.label);
				box.setTag(option);
				// The listener is set before setChecked, so the initial ticks reach it too,
				// because each box starts unchecked and the change fires it.
				box.setOnCheckedChangeListener(new CatalogCheckedChangeListener(av, def));
				box.setChecked(ticked.indexOf("," + option.value + ",") >= 0);
				boxes.addView(box, new LayoutParams(-1, -2));
			}
			view = boxes;
			break;
		case FieldDef.TYPE_PHOTO:
			LinearLayout photoRow = new LinearLayout(context);
			photoRow.setOrientation(VERTICAL);
			Button camera = new Button(context);
			camera.setText(R.string.form_take_photo);
			camera.setOnClickListener(new TakePhotoClickListener(av));
			photoRow.addView(camera, new LayoutParams(-2, -2));
			LinearLayout photoBox = new LinearLayout(context);
			ImageView photo = new ImageView(context);
			photoBox.addView(photo, new LayoutParams(200, 200));
			Button clearPhoto = new Button(context);
			clearPhoto.setText(R.string.form_clear);
			clearPhoto.setOnClickListener(new ClearPhotoClickListener(av));
			photoBox.addView(clearPhoto, new LayoutParams(-2, -2));
			// Hidden until handleActivityResult has a photo to show.
			photoBox.setVisibility(GONE);
			photoRow.addView(photoBox, new LayoutParams(-1, -2));
			av.photoViews = new PhotoViews(photo, photoBox);
			view = photoRow;
			break;
		case FieldDef.TYPE_FILE:
			LinearLayout fileRow = new LinearLayout(context);
			fileRow.setOrientation(VERTICAL);
			Button choose = new Button(context);
			choose.setText(R.string.choose_file);
			choose.setOnClickListener(new PickFileClickListener(av));
			fileRow.addView(choose, new LayoutParams(-2, -2));
			LinearLayout fileBox = new LinearLayout(context);
			TextView fileName = new TextView(context);
			// Width 0 with weight 1 lets the name take all the width the clear button leaves.
			fileBox.addView(fileName, new LayoutParams(0, -2, 1f));
			Button clearFile = new Button(context);
			clearFile.setText(R.string.form_clear);
			clearFile.setOnClickListener(new ClearImageClickListener(av));
			fileBox.addView(clearFile, new LayoutParams(-2, -2));
			fileBox.setVisibility(GONE);
			fileRow.addView(fileBox, new LayoutParams(-1, -2));
			// The choose button is stored as imageView; handleActivityResult hides it once a file
			// is picked.
			av.imageView = choose;
			av.imagePlaceholder = fileBox;
			av.imageName = fileName;
			view = fileRow;
			break;
		case FieldDef.TYPE_IMAGE:
			Button show = new Button(context);
			show.setText(def.title != null && def.title.length() > 0 ? def.title : context.getString(R.string.form_view_image));
			show.setOnClickListener(new ViewImageClickListener(av, def));
			view = show;
			break;
		default:
			// Any other kind is read-only text, and handleButtonClick sends no value for it.
			TextView text = new TextView(context);
			text.setText(def.value);
			view = text;
			break;
		}
		container.addView(view, new LayoutParams(-1, -2));
		// Recorded after the view is added, one entry per call, which keeps fields in the same
		// order as the rows.
		av.fields.add(new ActionField(def, view, options));
	}

	/**
	 * Links each list with a catalog to the list it depends on (the field named by ParentKey, else
	 * the list before it): choosing in that list reloads this one's options.
	 */
	public static void finishFields(ActionView av) {
		// The last list seen; other views are skipped before this is updated, so the list before a
		// field is the nearest earlier spinner.
		ActionField previous = null;
		for (int i = 0; i < av.fields.size(); i++) {
			ActionField field = (ActionField) av.fields.get(i);
			if (!(field.view instanceof Spinner)) {
				continue;
			}
			if (field.def.catalogId != null && field.def.catalogId.length() > 0) {
				ActionField parent = previous;
				if (field.def.parentKey != null && field.def.parentKey.length() > 0) {
					// A ParentKey that matches no field gives null, and the list then stays
					// unlinked rather than falling back to the previous list.
					parent = av.findField(field.def.parentKey);
				}
				// A spinner holds one item-selected listener, so when two lists name the same
				// parent, only the later one is reloaded by it.
				if (parent != null && parent != field && parent.view instanceof Spinner) {
					((Spinner) parent.view).setOnItemSelectedListener(new CatalogRelay(new SpinnerItemSelectedListener(av, field, parent)));
				}
			}
			previous = field;
		}
	}

	private ActionField findField(String key) {
		// Returns the first match, so duplicate keys resolve to the earlier field.
		for (int i = 0; i < fields.size(); i++) {
			ActionField field = (ActionField) fields.get(i);
			if (key.equals(field.def.key)) {
				return field;
			}
		}
		return null;
	}

	/** A form that is not editable (mode other than 0): title and value rows, no buttons. */
	public static void addFields(ActionView av, LinearLayout container, ApiResult formData) {
		for (int i = 0; i < formData.fields.size(); i++) {
			FieldDef def = (FieldDef) formData.fields.get(i);
			TextView title = new TextView(av.activity);
			title.setText(def.title);
			container.addView(title, new LayoutParams(-1, -2));
			TextView value = new TextView(av.activity);
			value.setText(def.value);
			// The bottom padding separates one title-value pair from the next.
			value.setPadding(0, 0, 0, 12);
			container.addView(value, new LayoutParams(-1, -2));
		}
	}

	// ---- submitting ----

	/**
	 * Collects the field values as "&Key=value..." and posts them with the photo and file on a
	 * worker thread; clicks while a submit runs are ignored.
	 */
	public static void handleButtonClick(ActionView av, Context context, ActionItem button, ArrayList fieldDefs) {
		// A second tap while the loading dialog is up is dropped rather than starting a second
		// submit.
		if (!av.done) {
			return;
		}
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < av.fields.size(); i++) {
			ActionField field = (ActionField) av.fields.get(i);
			String value = null;
			if (field.view instanceof EditText) {
				value = ((EditText) field.view).getText().toString();
			} else if (field.view instanceof Spinner) {
				int position = ((Spinner) field.view).getSelectedItemPosition();
				// getSelectedItemPosition is -1 for an empty list, which falls outside the range
				// and sends no value.
				if (position >= 0 && position < field.options.size()) {
					value = ((OptionItem) field.options.get(position)).value;
				}
			} else if (field.def.type == FieldDef.TYPE_MULTISELECT) {
				// The ticked values, as "a,b,".
				FilterValue ticked = filterValue(av, field.def.key);
				value = ticked == null ? "" : ticked.values;
			}
			// Null values and keyless fields are left out; an empty string is still sent.
			if (value != null && field.def.key != null && field.def.key.length() > 0) {
				// Each pair starts with '&', so two fields give "&k1=v1&k2=v2", with keys and
				// values passed through ApiClient.encode.
				data.append('&').append(ApiClient.encode(field.def.key)).append('=').append(ApiClient.encode(value));
			}
		}
		FormParams p = new FormParams(button, data.toString());
		// When the button brings no extra, the form's own sourceId is sent in its place.
		if (p.extra == null || p.extra.length() == 0) {
			p.extra = av.actionItem.sourceId;
		}
		p.photoPath = av.photoUri != null ? av.photoUri.getPath() : null;
		p.filePath = av.imageUri != null ? av.imageUri.getPath() : null;
		av.params = p;
		// Set before the thread starts, so the guard is already up when the thread runs; only
		// setDone clears it.
		av.done = false;
		av.loadingDialog.show();
		// Kept so the same submit can be started again through getRetryRunnable.
		av.retryRunnable = new ActionRunner(av);
		new Thread(av.retryRunnable).start();
	}

	/**
	 * The submit succeeded (called on the worker thread): its message is shown, and a form screen
	 * of its own closes with RESULT_OK.
	 */
	public static void finishAction(ActionView av) {
		// Called off the UI thread, so the message and the finish go through the handler.
		av.handler.post(new FinishRunnable(av));
	}

	/** Shows the submit's message and closes the form screen (on the UI thread). */
	private static final class FinishRunnable implements Runnable {
		private final ActionView av;

		FinishRunnable(ActionView av) {
			this.av = av;
		}

		@Override
		public void run() {
			String message = av.result.status.message;
			// A null or empty status message falls back to the result's own message.
			if (message == null || message.length() == 0) {
				message = av.result.message;
			}
			av.activity.showMessage(message, null);
			// Only a screen opened with the "ApiFormShowList" extra closes; otherwise the form
			// stays open after the message.
			if (av.activity.getIntent().hasExtra("ApiFormShowList")) {
				av.activity.setResult(Activity.RESULT_OK);
				av.activity.finish();
			}
		}
	}

	/**
	 * Runs the catalog reload of a dependent list. The reload asks the server on the UI thread,
	 * so network access is allowed for the call's length.
	 */
	private static final class CatalogRelay implements AdapterView.OnItemSelectedListener {
		private final SpinnerItemSelectedListener listener;

		CatalogRelay(SpinnerItemSelectedListener listener) {
			this.listener = listener;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The old policy is saved and put back in finally, so LAX, which allows disk and
			// network access, lasts only this one call, even when the reload throws.
			StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
			StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
			try {
				listener.onItemSelected(parent, view, position, id);
			} finally {
				StrictMode.setThreadPolicy(policy);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			listener.onNothingSelected(parent);
		}
	}

	// ---- accessors of the helpers ----

	public static BaseActivity getActivity(ActionView av) {
		return av.activity;
	}

	public static ActionItem getActionItem(ActionView av) {
		return av.actionItem;
	}

	public static ApiResult getFormData(ActionView av) {
		return av.formData;
	}

	public static LinearLayout getContainer(ActionView av) {
		return av.container;
	}

	/**
	 * The live list, not a copy; rows added through it are read at the next submit.
	 */
	public static ArrayList getFields(ActionView av) {
		return av.fields;
	}

	/**
	 * The live list; what callers add here is read by filterValue at submit.
	 */
	public static ArrayList getFilterValues(ActionView av) {
		return av.filterValues;
	}

	/** the ticked values of the multi-choice field key, or null before any is ticked */
	public static FilterValue filterValue(ActionView av, String key) {
		for (int i = 0; i < av.filterValues.size(); i++) {
			if (((FilterValue) av.filterValues.get(i)).key.equals(key)) {
				return (FilterValue) av.filterValues.get(i);
			}
		}
		return null;
	}

	public static FormParams getParams(ActionView av) {
		return av.params;
	}

	public static void setResult(ActionView av, ApiResult result) {
		av.result = result;
	}

	public static ApiResult getResult(ActionView av) {
		return av.result;
	}

	public static LoadingDialog getLoadingDialog(ActionView av) {
		return av.loadingDialog;
	}

	public static Runnable getRetryRunnable(ActionView av) {
		return av.retryRunnable;
	}

	/**
	 * True lets submits run again; handleButtonClick sets it to false.
	 */
	public static void setDone(ActionView av, boolean done) {
		av.done = done;
	}

	public static void setLoaded(ActionView av, Boolean loaded) {
		av.loaded = loaded;
	}

	/** whether a result is kept for the replay after the build */
	public static boolean isResultReady(ActionView av) {
		return av.resultPending.booleanValue();
	}

	/** whether the form is built, so a result can be handled at once */
	public static boolean isResultPending(ActionView av) {
		return av.loaded.booleanValue();
	}

	public static void setResultPending(ActionView av, Boolean pending) {
		av.resultPending = pending;
	}

	public static void setRequestCode(ActionView av, int requestCode) {
		av.requestCode = requestCode;
	}

	public static int getRequestCode(ActionView av) {
		return av.requestCode;
	}

	public static void setResultCode(ActionView av, int resultCode) {
		av.resultCode = resultCode;
	}

	public static int getResultCode(ActionView av) {
		return av.resultCode;
	}

	public static void setResultIntent(ActionView av, Intent data) {
		av.resultIntent = data;
	}

	public static Intent getResultIntent(ActionView av) {
		return av.resultIntent;
	}

	/**
	 * Null drops the photo from the next submit.
	 */
	public static void setPhotoUri(ActionView av, Uri uri) {
		av.photoUri = uri;
	}

	public static PhotoViews getPhotoViews(ActionView av) {
		return av.photoViews;
	}

	/**
	 * Null drops the file from the next submit.
	 */
	public static void setImageUri(ActionView av, Uri uri) {
		av.imageUri = uri;
	}

	public static View getImageView(ActionView av) {
		return av.imageView;
	}

	public static View getImagePlaceholder(ActionView av) {
		return av.imagePlaceholder;
	}
}
