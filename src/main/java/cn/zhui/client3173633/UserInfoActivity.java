package cn.zhui.client3173633;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the saved user name (prefs "login").
 */
public class UserInfoActivity extends TitleBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(getString(R.string.userinfochecklabel), null);
		String name = getSharedPreferences("login", 0).getString("username", "");
		TextView text = new TextView(this);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setText(name.length() == 0 ? getString(R.string.userinfo_not_logged_in)
				: getString(R.string.userinfo_name) + name);
		setContentView(text);
	}
}
