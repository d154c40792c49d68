/*
 * Handles a click on the HTML-mode exit button by asking whether to quit. A click that follows a
 * press or drag on the activity's content clears the pressed flag and returns, so the dialog
 * appears only for clicks with no touch behind them. "Yes" is handled by ExitDialogClickListener;
 * "Cancel" only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3173633.HtmlModeActivity;
import cn.zhui.client3173633.R;

/**
 * Asks whether to quit. A tap or drag on the button is already handled by HtmlTouchListener
 * (back, or its own quit dialog), so the dialog shows only for a click without touch (keys).
 */
final class ExitButtonClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	ExitButtonClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		HtmlModeActivity activity = initializer.owner.activity;
		// The pressed flag is cleared so the next click without touch opens the dialog; the moved
		// flag is left as it is.
		if (HtmlModeActivity.isPressed(activity) || HtmlModeActivity.isMoved(activity)) {
			HtmlModeActivity.setPressed(activity, false);
			return;
		}
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog).setMessage(R.string.quit_question)
				.setPositiveButton(R.string.yes, new ExitDialogClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
