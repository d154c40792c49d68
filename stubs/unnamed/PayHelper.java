package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Alipay secure-pay plugin's pay call, which can't be had here. It answers at once
 * "unpaid", as the plugin does when the user leaves it without paying (resultStatus 6001). Only a test's
 * own setPaidForTest(true) makes it answer paid: resultStatus 9000, result = the order string (with its sign).
 */
public class PayHelper {
	private static volatile boolean paidForTest;

	public PayHelper() {
	}

	/** Tests only: make the next payments answer paid (true) or unpaid (false, the default). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** Returns true when the plugin took the order; its answer comes later as Message(what, String). */
	public boolean startPay(String orderInfo, Handler handler, int what, Activity activity) {
		if (orderInfo == null || orderInfo.length() == 0) {
			return false;
		}
		// Posted at once with no pay screen; the real plugin shows its own and answers once it
		// closes.
		Message message = handler.obtainMessage(what, paidForTest ? "resultStatus={9000};memo={};result={"
				+ orderInfo + "}" : "resultStatus={6001};memo={};result={}");
		handler.sendMessage(message);
		return true;
	}
}
