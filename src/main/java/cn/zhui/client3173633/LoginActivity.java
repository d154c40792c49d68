/*
 * Shows the login screen, built entirely by LoginLayout from this activity; the static getter
 * hands the title bar handler to helpers that must post work back to the UI thread.
 */
package cn.zhui.client3173633;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * Log in with user name and password (LoginLayout -> LoginClickListener -> LoginTask).
 */
public class LoginActivity extends TitleBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new LoginLayout(this, this));
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
