/*
 * Shows one receiver address and offers modify and set-default buttons, whose listeners reach the
 * view's state through the static accessors. bindData inflates the layout and registers the view
 * as the host's activity-result listener. Given an address, it shows it at once. Given null, it
 * disables both buttons, loads the receiver list on a worker thread and posts the outcome to
 * uiHandler. show is the one place that stores the address and enables the buttons, so they stay
 * off until an address is on screen.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;

import unnamed.ActivityResultListener;
import unnamed.OrderApi;
import unnamed.ReceiverAddressModifyClickListener;
import unnamed.ReceiverAddressSetDefaultClickListener;
import unnamed.ReceiverInfo;
import unnamed.ReceiverListResult;

/**
 * One receiver address (extra "ReceiverInfo"; without it the user's default address is loaded):
 * modify it (edit page, result 10001) or make it the default (result 10003, page closes).
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener {
	private BaseActivity activity;
	private ProgressDialog progressDialog;
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private ReceiverInfo receiverInfo;

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
		if (context instanceof BaseActivity) {
			// The extra is cast directly, so a missing extra arrives as null and leads bindData to
			// load the default address.
			bindData((BaseActivity) context, (ReceiverInfo) ((BaseActivity) context).getIntent()
					.getSerializableExtra("ReceiverInfo"));
		}
	}

	public WeShopReceiverAddressDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows info; null loads the default address. */
	public void bindData(BaseActivity activity, ReceiverInfo info) {
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.we_shop_receiver_address_detail, this, true);
		progressDialog = new ProgressDialog(activity);
		findViewById(R.id.we_shop_address_detail_modify).setOnClickListener(new ReceiverAddressModifyClickListener(this));
		findViewById(R.id.we_shop_address_detail_set_default).setOnClickListener(
				new ReceiverAddressSetDefaultClickListener(this));
		activity.setActivityResultListener(this);
		if (info != null) {
			show(info);
		} else {
			// The buttons are disabled here and enabled only by show, so they stay off until
			// receiverInfo is set.
			setButtonsEnabled(false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						final ReceiverListResult result = OrderApi.getReceiverList(WeShopReceiverAddressDetailView.this.activity);
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								// A failed status raises an alert. A successful list without a
								// default leaves the page blank and the buttons disabled.
								if (!result.status.success) {
									showError(WeShopReceiverAddressDetailView.this, WeShopReceiverAddressDetailView.this.activity,
											result.status.message);
								} else if (result.getDefault() != null) {
									show(result.getDefault());
								}
							}
						});
					} catch (final Exception e) {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								showError(WeShopReceiverAddressDetailView.this, WeShopReceiverAddressDetailView.this.activity,
										e.getMessage());
							}
						});
					}
				}
			}).start();
		}
	}

	private void show(ReceiverInfo info) {
		receiverInfo = info;
		((TextView) findViewById(R.id.we_shop_address_detail_name)).setText(info.receiverName);
		((TextView) findViewById(R.id.we_shop_address_detail_mobile)).setText(info.mobileNumber);
		((TextView) findViewById(R.id.we_shop_address_detail_address)).setText(info.fullAddress);
		// The default marker shows only for the default address.
		findViewById(R.id.we_shop_address_detail_default).setVisibility(info.isDefault ? View.VISIBLE : View.GONE);
		setButtonsEnabled(true);
	}

	private void setButtonsEnabled(boolean enabled) {
		findViewById(R.id.we_shop_address_detail_modify).setEnabled(enabled);
		findViewById(R.id.we_shop_address_detail_set_default).setEnabled(enabled);
	}

	/** the edit page's answer: show the changed address and pass it on */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an answer to request 60234 with result 10001 and a ReceiverInfo extra is taken; any
		// other result leaves the page unchanged.
		if (requestCode == 60234 && resultCode == 10001 && data != null
				&& data.getSerializableExtra("ReceiverInfo") instanceof ReceiverInfo) {
			show((ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
			// The same intent is passed up with result 10001, so the page that opened this one
			// also receives the changed address.
			activity.setResult(10001, data);
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) {
		return v.activity;
	}

	public static ProgressDialog getProgressDialog(WeShopReceiverAddressDetailView v) {
		return v.progressDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView v) {
		return v.receiverInfo;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView v) {
		return v.uiHandler;
	}

	/** UI thread: alert with a message */
	public static void showError(WeShopReceiverAddressDetailView v, BaseActivity activity, String message) {
		// With a null listener, OK just closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.sure, null).show();
	}
}
