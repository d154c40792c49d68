/*
 * Lists the pay methods for one action and reports the outcome. onCreate builds one PaylistItem
 * per resource name and shows them with PaylistAdapter; helper classes store the PayResponse and
 * progress dialog here through the static accessors and use payHandler for results. A success
 * answer from the UnionPay plugin shows a non-cancelable dialog whose button
 * PayResultDialogListener handles.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayResponse;
import unnamed.PayResultDialogListener;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * Pays the bill of an action (intent extra "ActionItem") with the Alipay (1) or UnionPay (2) plugin;
 * when paid the page closes with result actionItem.uiControl.
 */
public class PaylistActivity extends Activity {
	/** pay methods (PaylistItem) */
	public ArrayList payItems = new ArrayList();
	/** the action to pay */
	public ActionItem actionItem;

	private ProgressDialog progressDialog;
	private PayResponse payResponse;
	private PayResultHandler payHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_list);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// A missing extra gives an empty ActionItem instead of null, so later reads of its fields
		// do not hit null.
		if (actionItem == null) {
			actionItem = new ActionItem();
		}
		payHandler = new PayResultHandler(this);
		String[] names = getResources().getStringArray(R.array.paylist_type_names);
		for (int i = 0; i < names.length; i++) {
			// Type numbers follow array order, starting at 1: with two names the first is type 1
			// and the second type 2.
			payItems.add(new PaylistItem(this, names[i], i + 1));
		}
		((ListView) findViewById(R.id.pay_list_view)).setAdapter(new PaylistAdapter(this, this));
	}

	/** UnionPay plugin answer: "pay_result" = success / fail / cancel */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only success reacts; fail, cancel, a missing extra or no data do nothing here. Comparing
		// from the constant side copes with a null extra.
		if (data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
			new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.pay_success)
					.setCancelable(false).setPositiveButton(R.string.sure, new PayResultDialogListener(this)).show();
		}
	}

	public void dismissProgress() {
		// Does nothing when no dialog was ever set or it is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static void setProgressDialog(PaylistActivity p, ProgressDialog dialog) {
		p.progressDialog = dialog;
	}

	public static PayResponse getPayResponse(PaylistActivity p) {
		return p.payResponse;
	}

	public static void setPayResponse(PaylistActivity p, PayResponse response) {
		p.payResponse = response;
	}

	public static Handler getPayHandler(PaylistActivity p) {
		return p.payHandler;
	}
}
