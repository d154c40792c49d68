/*
 * Handler for payment results posted as message what 1 with the result string as obj. A sign
 * mismatch, success and failure each lead to a different outcome, and any parse error falls back
 * to showing the raw result text.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.WeShopPayActivity;

/**
 * Alipay plugin answers for WeShopPayActivity (what == 1, obj = result string); same rules as
 * PayResultHandler: {9000} = paid, the page closes with RESULT_OK.
 */
public final class OrderPayResultHandler extends Handler {
	private WeShopPayActivity activity;

	public OrderPayResultHandler(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String res = (String) msg.obj;
			activity.a();
			try {
				// For "resultStatus={9000};memo=..." start is 13 and status becomes "{9000}",
				// braces included.
				int start = res.indexOf("resultStatus=") + "resultStatus=".length();
				String status = res.substring(start, res.indexOf("}", start) + 1);
				// A checkSign result of 1 shows the sign error alert and skips the status check.
				if (new PayResultParser(res).checkSign(WeShopPayActivity.e(activity).sign) == 1) {
					ApiClient.showAlert(activity, activity.getString(R.string.prompt),
							activity.getString(R.string.pay_sign_error), android.R.drawable.ic_dialog_alert);
				} else if (status.equals("{9000}")) {
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					// The code between the braces names a string resource: status "{nnnn}" looks
					// up "alpay_error_nnnn". A code with no such resource gives id 0, getString
					// then throws, and the catch shows the raw result.
					ApiClient.showAlert(activity, activity.getString(R.string.prompt),
							activity.getString(activity.getResources().getIdentifier(
									"alpay_error_" + status.substring(1, status.length() - 1), "string",
									activity.getPackageName())), R.drawable.icon_warning);
				}
			} catch (Exception e) {
				ApiClient.showAlert(activity, activity.getString(R.string.prompt), res, R.drawable.icon_warning);
			}
		}
		// Every message, handled or not, is passed on to the base class afterwards.
		super.handleMessage(msg);
	}
}
