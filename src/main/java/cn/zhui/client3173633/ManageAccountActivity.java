/*
 * Shows the account menu built by LoginLayout's counterpart ManageAccountLayout, which receives
 * this activity and fills in listView.
 */
package cn.zhui.client3173633;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * Account menu: change user name, change password, log in, view user info.
 */
public class ManageAccountActivity extends TitleBarActivity {
	// set by ManageAccountLayout
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ManageAccountLayout(this, this));
	}
}
