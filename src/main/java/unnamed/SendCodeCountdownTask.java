/*
 * Disables the code button and relabels it with the remaining seconds once a second, then
 * re-enables it. onPreExecute disables the button. countdown publishes each value with a
 * one-second sleep after each, and onProgressUpdate puts the value in place of "#" in
 * content_countdown. onPostExecute restores the btn_get_validate_code label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopLoginView;

/**
 * the async task for countdown task
 * 
 */
public final class SendCodeCountdownTask extends AsyncTask {

	// the view
	private WeShopLoginView loginView;

	/**
	 * create the instance
	 * 
	 * @param loginView
	 */
	SendCodeCountdownTask(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	protected final Object doInBackground(Object[] integers) {
		return countdown((Integer[]) integers);
	}

	@Override
	protected final void onPostExecute(Object object) {
		WeShopLoginView.getCodeButton(this.loginView).setEnabled(true);
		WeShopLoginView.getCodeButton(this.loginView).setText(R.string.btn_get_validate_code);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] integers = (Integer[]) values;
		WeShopLoginView.getCodeButton(this.loginView).setText(
				WeShopLoginView.getActivity(this.loginView)
						.getString(R.string.content_countdown)
						.replace("#", String.valueOf(integers[0])));
	}

	@Override
	protected final void onPreExecute() {
		WeShopLoginView.getCodeButton(this.loginView).setEnabled(false);
	}

	/**
	 * the countdown runner
	 * 
	 * @param count
	 * @return void
	 */
	private Void countdown(Integer... count) {
		// A start of 60 publishes 61 values, from 60 down to 0, over about 61 seconds; an
		// interrupt only cuts short the current sleep and the loop continues.
		for (int transformCount = count[0]; transformCount >= 0; transformCount--) {
			publishProgress(new Integer[] { transformCount });
			try {
				Thread.sleep(1000);
			} catch (InterruptedException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}
}
