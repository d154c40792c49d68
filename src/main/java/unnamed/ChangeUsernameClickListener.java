/*
 * Keeps the layout and the two text fields so the worker task can read them, and starts a new
 * thread on every click. The activity argument is not stored; the task reaches the activity
 * through the layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3173633.ChangeUsernameActivity;

/**
 * "Save" on the change-user-name screen: runs ChangeUsernameTask on a worker thread.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
	final ChangeUsernameLayout parent;
	final EditText usernameField;
	final EditText newUsernameField;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText username, EditText newUsername) {
		this.parent = layout;
		this.usernameField = username;
		this.newUsernameField = newUsername;
	}

	@Override
	public void onClick(View view) {
		new Thread(new ChangeUsernameTask(this)).start();
	}
}
