/*
 * Click listener for the log-out row. It shows a confirmation dialog on the settings holder's
 * activity; OK runs LogoutDialogListener, and cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3173633.R;

/**
 * Log-out row: asks for confirmation, then LogoutDialogListener logs out.
 */
final class LogoutHolder implements View.OnClickListener {
	final SettingsHolder holder;

	LogoutHolder(SettingsHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(this.holder.activity)
				.setMessage(R.string.logout_confirm)
				.setPositiveButton(android.R.string.ok, new LogoutDialogListener(this))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
