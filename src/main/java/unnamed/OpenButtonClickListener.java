/*
 * Click handler that reads the web view's URL at click time and hands it to the system with an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the current page in the browser.
 */
final class OpenButtonClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	OpenButtonClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		String url = initializer.owner.activity.webView.getUrl();
		// getUrl is null before any page has loaded, and the click then does nothing.
		if (url != null) {
			initializer.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
