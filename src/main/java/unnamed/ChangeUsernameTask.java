/*
 * Runs on a worker thread. It reads and trims both fields, sends them URL-encoded as UTF-8, and
 * posts either the server's message or the caught exception to the activity's handler. Only on
 * success does it store the new name under "username" in the private "login" preferences and close
 * the screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3173633.ChangeUsernameActivity;

import java.net.URLEncoder;

/**
 * GET /passport/UserNameEdit.<ext>?UserName=&NewUserName=<common> -> {"StatusInfo": {...}}.
 * The message is always shown; on success the new name is saved and the screen closes.
 */
final class ChangeUsernameTask implements Runnable {
	final ChangeUsernameClickListener parent;

	ChangeUsernameTask(ChangeUsernameClickListener listener) {
		this.parent = listener;
	}

	@Override
	public void run() {
		ChangeUsernameActivity activity = this.parent.parent.activity;
		try {
			String username = this.parent.usernameField.getText().toString().trim();
			String newUsername = this.parent.newUsernameField.getText().toString().trim();
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.pageExtension
					+ "?UserName=" + URLEncoder.encode(username, "UTF-8")
					+ "&NewUserName=" + URLEncoder.encode(newUsername, "UTF-8")
					+ ServerConfig.getCommonParams(activity);
			// Any exception, from encoding, the request or reading the status, skips the message
			// and the save and lands in the catch below.
			ResultStatus status = new ResultStatus(HttpClient.request(activity, url, 0, false, true).getObject("StatusInfo"));
			ChangeUsernameActivity.getHandler(activity).post(new UsernameMessageRunnable(this, status.message));
			if (status.success) {
				// commit blocks until the preferences are written, and this runs on the worker
				// thread rather than the UI thread.
				SharedPreferences.Editor edit = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				edit.putString("username", newUsername);
				edit.commit();
				activity.finish();
			}
		} catch (Exception e) {
			ChangeUsernameActivity.getHandler(activity).post(new UsernameErrorRunnable(this, e));
		}
	}
}
