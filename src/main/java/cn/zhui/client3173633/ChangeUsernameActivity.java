/*
 * Puts up ChangeUsernameLayout, which is given this activity, as the whole screen.
 */
package cn.zhui.client3173633;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

/**
 * Change the user name (ChangeUsernameLayout -> ChangeUsernameClickListener -> ChangeUsernameTask).
 */
public class ChangeUsernameActivity extends TitleBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ChangeUsernameLayout(this, this));
	}

	/**
	 * Gives helper classes the handler this activity inherits.
	 */
	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}
}
