package unnamed;

import android.app.Activity;

/**
 * Stand-in for the Alipay plugin's readiness check (plugin installed and up to date). PayHelper stands
 * in for the plugin, so it is always ready.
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
