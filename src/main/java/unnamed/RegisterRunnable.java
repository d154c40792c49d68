/*
 * Registers a new account from the form values. It checks that the two passwords match, builds the
 * UserReg URL from URL-encoded values plus the common parameters, and parses the answer into a
 * RegisterResult. Every outcome message goes back through RegActivity's handler as a
 * RegisterMessageRunnable toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.RegActivity;

import java.net.URLEncoder;

/**
 * GET /passport/UserReg.<ext>?u=&p=&Phone=<common> -> RegisterResult.
 * The two passwords must match. The message is always shown; on success the login string is
 * kept (ServerConfig.token and prefs "login") and the screen closes.
 */
final class RegisterRunnable implements Runnable {
	final RegisterClickListener parent;
	private final String name;
	private final String password;
	private final String confirmPassword;
	private final String phone;

	RegisterRunnable(RegisterClickListener listener, String name, String password, String confirmPassword, String phone) {
		this.parent = listener;
		this.name = name;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.phone = phone;
	}

	@Override
	public void run() {
		RegActivity activity = this.parent.form.activity;
		// Checked before any request, so a mismatch sends nothing; the comparison is exact and
		// case-sensitive.
		if (!this.password.equals(this.confirmPassword)) {
			RegActivity.getHandler(activity).post(new RegisterMessageRunnable(this, activity.getString(R.string.password_mismatch)));
			return;
		}
		try {
			// UTF-8 encoding keeps characters such as & or = in the name, password or phone from
			// breaking the query; the common parameter tail already starts with &.
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserReg." + ServerConfig.pageExtension
					+ "?u=" + URLEncoder.encode(this.name, "UTF-8")
					+ "&p=" + URLEncoder.encode(this.password, "UTF-8")
					+ "&Phone=" + URLEncoder.encode(this.phone, "UTF-8")
					+ ServerConfig.getCommonParams(activity);
			RegisterResult result = new RegisterResult(HttpClient.request(activity, url, 0, false, true));
			RegActivity.getHandler(activity).post(new RegisterMessageRunnable(this, result.status.message));
			if (result.status.success) {
				ServerConfig.token = result.token;
				MyApplication.isLogin = true;
				SharedPreferences.Editor edit = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				edit.putString("loginstr", result.token);
				edit.putString("username", this.name);
				// The password is stored as an empty string, so only the token and the user name
				// are kept in the preferences.
				edit.putString("password", "");
				edit.commit();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (Exception e) {
			// Any exception, whether from encoding, the request or parsing, ends as a toast of its
			// message, which may be null.
			RegActivity.getHandler(activity).post(new RegisterMessageRunnable(this, e.getMessage()));
		}
	}
}
