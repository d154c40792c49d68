package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Starts the Alipay secure-pay plugin. The plugin is not part of this build: this stand-in answers at
 * once, as the plugin does when the user leaves it without paying (resultStatus 6001).
 */
public class PayHelper {
	public PayHelper() {
	}

	/** Returns true when the plugin took the order; its answer comes later as Message(what, String). */
	public boolean startPay(String orderInfo, Handler handler, int what, Activity activity) {
		if (orderInfo == null || orderInfo.length() == 0) {
			return false;
		}
		Message message = handler.obtainMessage(what, "resultStatus={6001};memo={};result={}");
		handler.sendMessage(message);
		return true;
	}
}
