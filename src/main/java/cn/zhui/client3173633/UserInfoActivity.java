package cn.zhui.client3173633;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.HomePageResult;

/**
 * Shows the logged-in user's data from the server (the own personal centre page: name, phone,
 * login state), or the server's message.
 */
public class UserInfoActivity extends TitleBarActivity implements Runnable {
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(getString(R.string.userinfochecklabel), null);
		this.text = new TextView(this);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		this.text.setPadding(pad, pad, pad, pad);
		setContentView(this.text);
		new Thread(this).start();
	}

	// loads the page off the UI thread
	@Override
	public void run() {
		String shown;
		try {
			HomePageResult page = ApiClient.getHomePage(this, "", 1, 20);
			shown = page.status.success ? getString(R.string.userinfo_name) + page.name + "\n" + page.desc + "\n" + page.level
					: page.status.message;
		} catch (Exception e) {
			shown = e.getMessage();
		}
		final String result = shown;
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				text.setText(result);
			}
		});
	}
}
