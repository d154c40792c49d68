/*
 * Starts the plugin app with tn and mode, request code 10; spId and sysProvider are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the UnionPay (UPOP) payment library's start call, which can't be had here: it starts the
 * UnionPay plugin app for a transaction number when that is installed, else answers "plugin missing".
 */
public class PayUtil {
	/** package of the UnionPay plugin */
	static final String PLUGIN_PACKAGE = "com.unionpay.uppay";

	/** 0 = plugin started (its answer comes to onActivityResult), -1 = plugin missing. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		try {
			activity.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PLUGIN_PACKAGE);
		if (intent == null) {
			return -1;
		}
		intent.putExtra("paydata", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return 0;
	}
}
