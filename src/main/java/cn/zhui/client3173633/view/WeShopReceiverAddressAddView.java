/*
 * Builds the add-or-edit form for a receiver address from the host activity's intent and hands its
 * widgets and state to listener objects. bindData inflates the layout and reads IsModify and
 * ReceiverInfo. It fills the fields only when modifying, then wires the three region texts, the
 * save button and the activity-result callback. The static accessors let code that holds this view
 * read the widgets, the ReceiverInfo, the mode and the picked region list, and set that list.
 * showError raises an alert whose OK is handled by ReceiverAddressAlertClickListener.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;

import java.util.ArrayList;

import unnamed.ActivityResultCityListener;
import unnamed.ReceiverAddressAddClickListener;
import unnamed.ReceiverAddressAlertClickListener;
import unnamed.ReceiverAddressSaveClickListener;
import unnamed.ReceiverInfo;

/**
 * Add or edit a receiver address (extras "IsModify", "ReceiverInfo"): region picked with the city
 * picker, address, name, mobile, post code, default flag. Saving closes the page with 10003 (added)
 * or 10001 (modified) and the ReceiverInfo.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/**
	 * Created with the saving message in bindData, and null until bindData runs.
	 */
	public ProgressDialog progressDialog;
	private BaseActivity activity;
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Replaced by the intent's ReceiverInfo when there is one; otherwise this empty one is what
	 * getReceiverInfo returns.
	 */
	private ReceiverInfo receiverInfo = new ReceiverInfo();
	private boolean modify;
	/**
	 * Raw list of the region levels picked last; null until setCityList is called.
	 */
	private ArrayList cityList;
	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private EditText addressEdit;
	private EditText receiverNameEdit;
	private EditText mobileEdit;
	private EditText postCodeEdit;
	private CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
		// Only a BaseActivity host builds the form here. The AttributeSet constructor builds
		// nothing, so bindData must be called for it.
		if (context instanceof BaseActivity) {
			bindData((BaseActivity) context);
		}
	}

	public WeShopReceiverAddressAddView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Builds the form from the host's intent. */
	public void bindData(BaseActivity activity) {
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.we_shop_receiver_address_add, this, true);
		provinceView = (TextView) findViewById(R.id.we_shop_address_province);
		cityView = (TextView) findViewById(R.id.we_shop_address_city);
		districtView = (TextView) findViewById(R.id.we_shop_address_district);
		addressEdit = (EditText) findViewById(R.id.we_shop_address_address);
		receiverNameEdit = (EditText) findViewById(R.id.we_shop_address_receiver);
		mobileEdit = (EditText) findViewById(R.id.we_shop_address_mobile);
		postCodeEdit = (EditText) findViewById(R.id.we_shop_address_post_code);
		defaultCheck = (CheckBox) findViewById(R.id.we_shop_address_default);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.we_shop_saving));

		Intent intent = activity.getIntent();
		modify = intent.getBooleanExtra("IsModify", false);
		// The extra is taken only when it is a ReceiverInfo, so a missing or differently typed
		// extra keeps the empty object. It is taken even when IsModify is false, but the fields
		// are then left blank.
		if (intent.getSerializableExtra("ReceiverInfo") instanceof ReceiverInfo) {
			receiverInfo = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
		}
		// In add mode the fields keep whatever the layout gives them.
		if (modify) {
			provinceView.setText(receiverInfo.provinceName);
			cityView.setText(receiverInfo.cityName);
			districtView.setText(receiverInfo.districtName);
			addressEdit.setText(receiverInfo.address);
			receiverNameEdit.setText(receiverInfo.receiverName);
			mobileEdit.setText(receiverInfo.mobileNumber);
			postCodeEdit.setText(receiverInfo.postCode);
			defaultCheck.setChecked(receiverInfo.isDefault);
		}
		// Each region text gets its own ReceiverAddressAddClickListener instance over this same
		// view.
		provinceView.setOnClickListener(new ReceiverAddressAddClickListener(this));
		cityView.setOnClickListener(new ReceiverAddressAddClickListener(this));
		districtView.setOnClickListener(new ReceiverAddressAddClickListener(this));
		findViewById(R.id.we_shop_address_save).setOnClickListener(new ReceiverAddressSaveClickListener(this));
		// From here on, the host sends its activity results to this listener.
		activity.setActivityResultListener(new ActivityResultCityListener(this));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
		return v.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView v) {
		return v.uiHandler;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v) {
		return v.receiverInfo;
	}

	public static TextView getProvinceView(WeShopReceiverAddressAddView v) {
		return v.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressAddView v) {
		return v.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressAddView v) {
		return v.districtView;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView v) {
		return v.addressEdit;
	}

	public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView v) {
		return v.receiverNameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView v) {
		return v.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView v) {
		return v.postCodeEdit;
	}

	/**
	 * Reads the checkbox at call time, not a stored copy.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
		return v.defaultCheck.isChecked();
	}

	public static boolean isModify(WeShopReceiverAddressAddView v) {
		return v.modify;
	}

	/** the levels picked last (CityItem: province, city, district) */
	public static ArrayList getCityList(WeShopReceiverAddressAddView v) {
		return v.cityList;
	}

	/**
	 * Stores the caller's list reference as it is, without copying it.
	 */
	public static void setCityList(WeShopReceiverAddressAddView v, ArrayList list) {
		v.cityList = list;
	}

	/** UI thread: alert with a message */
	public static void showError(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
		// The alert is built on the activity passed in, not on the one stored in v.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.sure, new ReceiverAddressAlertClickListener(v)).show();
	}
}
