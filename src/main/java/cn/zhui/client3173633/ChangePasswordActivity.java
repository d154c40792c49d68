/*
 * Puts up ChangePasswordLayout, which is given this activity, as the whole screen.
 */
package cn.zhui.client3173633;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/**
 * Change the password (ChangePasswordLayout -> ChangePasswordClickListener -> ChangePasswordTask).
 */
public class ChangePasswordActivity extends TitleBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ChangePasswordLayout(this, this));
	}

	/**
	 * Gives helper classes the handler this activity inherits.
	 */
	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}
