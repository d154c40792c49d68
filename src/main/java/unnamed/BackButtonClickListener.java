/*
 * Handles the back button of the web page screen. It walks back through the WebView history while
 * there is any, and only when none is left asks a yes/cancel question whose yes runs
 * QuitDialogClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3173633.R;

/**
 * Goes back in the page; on the first page asks whether to quit.
 */
final class BackButtonClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	BackButtonClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		if (initializer.owner.activity.webView.canGoBack()) {
			initializer.owner.activity.webView.goBack();
		} else {
			// The cancel button has no listener and only closes the dialog.
			new AlertDialog.Builder(initializer.owner.activity).setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.dialog).setMessage(R.string.quit_question)
					.setPositiveButton(R.string.yes, new QuitDialogClickListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}
}
