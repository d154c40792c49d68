/*
 * Handles taps on the account row of the settings: reads the saved login name, shows it (or a
 * not-logged-in note) in a dialog, and hands the manage button to ExtendAccountClickListener,
 * which gets this listener and through it the SettingsHolder and its activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client3173633.R;

/**
 * Account row: shows the current account; its button opens account management.
 */
final class AccountHolder implements View.OnClickListener {
	/**
	 * Gives the dialog its activity and is reached by ExtendAccountClickListener through this
	 * listener.
	 */
	final SettingsHolder holder;

	AccountHolder(SettingsHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// A missing "username" key and an empty value both come out as "", which counts as not
		// logged in.
		String name = this.holder.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		new AlertDialog.Builder(this.holder.activity)
				.setTitle(R.string.option_account)
				.setMessage(name.length() == 0 ? this.holder.activity.getString(R.string.userinfo_not_logged_in)
						: this.holder.activity.getString(R.string.account_current) + name)
				.setPositiveButton(R.string.manageaccountslabel, new ExtendAccountClickListener(this))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
