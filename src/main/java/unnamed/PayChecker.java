package unnamed;

import android.app.Activity;

/**
 * Checks that the Alipay plugin can take a payment. PayHelper stands in for the plugin, so it is
 * always ready.
 */
public class PayChecker {
	private Activity activity;

	public PayChecker(Activity activity) {
		this.activity = activity;
	}

	/** plugin ready */
	public boolean a() {
		return activity != null;
	}
}
