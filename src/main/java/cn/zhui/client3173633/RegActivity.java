package cn.zhui.client3173633;

import android.os.Bundle;
import android.os.Handler;

import unnamed.RegisterFormView;

/**
 * Register a new user (RegisterFormView -> RegisterClickListener -> RegisterRunnable).
 */
public class RegActivity extends TitleBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new RegisterFormView(this, this));
	}

	public static Handler getHandler(RegActivity activity) {
		return activity.handler;
	}
}
