/*
 * Builds the options screen from a layout, a title bar and a SettingsHolder given the activity and
 * the HideAccount flag. The progress dialog is made once here and reached by other code through
 * the static getter while logging out.
 */
package cn.zhui.client3173633;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import unnamed.SettingsHolder;

/**
 * The "more" screen: account, check for update, settings, log out.
 * Extras: isExtends, HideAccount (hides the account row), isFromUserInfo (sent back on logout).
 */
public class OptionListActivity extends TitleBarActivity {
	// from extra isFromUserInfo; returned with result 10099 after logout
	public boolean fromUserInfo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optionlist);
		setTitleBar(getString(R.string.optionlist_title), null);
		this.fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(getString(R.string.logout_progress));
		// Not stored; the holder is only handed the activity and the flag.
		new SettingsHolder(this, getIntent().getBooleanExtra("HideAccount", false));
	}

	// shown while logging out
	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}
}
