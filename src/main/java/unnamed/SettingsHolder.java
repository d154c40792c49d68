/*
 * Attaches click listeners to the four option rows of OptionListActivity, passing each one this
 * holder so it can reach the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.R;

/**
 * Wires the rows of OptionListActivity (layout optionlist): settings, account, update, log out.
 * The row listeners reach the activity through holder.activity.
 */
public final class SettingsHolder {
	final OptionListActivity activity;

	public SettingsHolder(OptionListActivity activity, boolean hideAccount) {
		this.activity = activity;
		activity.findViewById(R.id.option_settings).setOnClickListener(new SettingsButtonListener(this));
		View account = activity.findViewById(R.id.option_account);
		// When hideAccount is true, the account row is set to GONE, which also frees its space,
		// and it gets no listener.
		if (hideAccount) {
			account.setVisibility(View.GONE);
		} else {
			account.setOnClickListener(new AccountHolder(this));
		}
		activity.findViewById(R.id.option_update).setOnClickListener(new UpdateTask(this));
		activity.findViewById(R.id.option_logout).setOnClickListener(new LogoutHolder(this));
	}
}
