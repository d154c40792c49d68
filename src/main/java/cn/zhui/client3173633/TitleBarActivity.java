package cn.zhui.client3173633;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

/**
 * Base of the account screens: a title bar with the screen title, a back button when the screen
 * was opened with extra "isExtends", and a UI-thread handler for worker threads.
 */
public abstract class TitleBarActivity extends Activity {
	// posts worker-thread results to the UI thread
	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar bar = getActionBar();
		if (bar != null && getIntent().getBooleanExtra("isExtends", false)) {
			bar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows title in the title bar; right, when not null, sits at the bar's right end.
	 */
	public void setTitleBar(String title, View right) {
		setTitle(title);
		ActionBar bar = getActionBar();
		if (bar != null && right != null) {
			bar.setCustomView(right, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
			bar.setDisplayShowCustomEnabled(true);
		}
	}
}
