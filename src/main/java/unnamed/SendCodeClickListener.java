/*
 * Validates the phone field, then starts both a request to send a login code and a 60-second
 * countdown on the code button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
	
	final WeShopLoginView loginView;
	
	/**
	 * Create the listener instance
	 * 
	 * @param loginView
	 */
	public SendCodeClickListener(WeShopLoginView loginView){
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View view) {
		// An empty field and any length other than 11 characters each show their own long toast
		// and return before any request.
		if (WeShopLoginView.getPhoneField(this.loginView).getText()
				.length() == 0) {
			Toast.makeText(
					WeShopLoginView.getActivity(this.loginView),
					R.string.content_validate_phone_null,
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (WeShopLoginView.getPhoneField(this.loginView).getText()
				.length() != 11) {
			Toast.makeText(
					WeShopLoginView.getActivity(this.loginView),
					R.string.content_validate_phone_invalid,
					Toast.LENGTH_LONG).show();
			return;
		}

		// The request thread and the countdown start together, so the countdown runs whether or
		// not the send later fails.
		new Thread(new SendCodeRequestRunnable(this)).start();

		SendCodeCountdownTask countdownTask = new SendCodeCountdownTask(
				this.loginView);
		// THREAD_POOL_EXECUTOR keeps the countdown's sleeps from holding up other AsyncTasks on
		// the default serial executor.
		countdownTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { 60 });
		
	}

}
