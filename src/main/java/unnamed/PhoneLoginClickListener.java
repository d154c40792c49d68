/*
 * Click handler for phone login: on the UI thread it first hides the soft keyboard using the code
 * field's window token, then hands the request to a LoginRequestRunnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
	
	final WeShopLoginView loginView;
	
	/**
	 * Create the listener instance
	 * 
	 * @param loginView
	 */
	public PhoneLoginClickListener(WeShopLoginView loginView){
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View view) {
		// hide the input method
    	WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow
    		(WeShopLoginView.getCodeField(this.loginView).getWindowToken(), 0);
		// The login request runs on a new thread, so every click, repeats included, starts one
		// request.
		new Thread(new LoginRequestRunnable(this)).start();
	}

}
