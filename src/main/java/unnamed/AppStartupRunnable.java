/*
 * When run, clears the application's busy flag through MyApplication.setBusy and does nothing
 * else.
 */
package unnamed;

import cn.zhui.client3173633.MyApplication;

public final class AppStartupRunnable implements Runnable {

	private MyApplication application;

	public AppStartupRunnable(MyApplication application) {
		this.application = application;
	}

	public final void run() {
		MyApplication.setBusy(application, false);
	}
}
