/*
 * Static helper that opens the plugin's details page through a market: URI. If starting it throws,
 * for example because no store app is installed, the exception message is shown as a toast
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Opens the store page of the UnionPay plugin. */
final class PayPluginInstaller {
	private PayPluginInstaller() {
	}

	static void open(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + PayUtil.PLUGIN_PACKAGE)));
		} catch (Exception e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
