/*
 * Reloads the activity's WebView, reached through the initializer's owner, each time the button is
 * tapped.
 */
package unnamed;

import android.view.View;

/**
 * Reloads the page.
 */
final class ReloadButtonClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	ReloadButtonClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		initializer.owner.activity.webView.reload();
	}
}
