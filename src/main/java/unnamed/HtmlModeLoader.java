package unnamed;

import cn.zhui.client3173633.HtmlModeActivity;

/**
 * Sets up the HTML-mode page settings, posts HtmlModeInitializer, then hides the splash once its
 * image is done (after the show time when it loaded, at once when it failed).
 */
public final class HtmlModeLoader implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// main's app config (main.getConfig) is not reachable from this activity: the page is the
		// intent extra "url", with the toolbar shown and full-screen mode off.
		HtmlModeActivity.Config config = new HtmlModeActivity.Config();
		config.url = activity.getIntent().getStringExtra("url");
		config.showToolbar = true;
		config.fullScreen = false;
		activity.config = config;
		activity.viewConfig = config;
		activity.handler.post(new HtmlModeInitializer(this));
		if (activity.launchConfig == null) {
			return;
		}
		try {
			HtmlModeActivity.getIconLatch().await();
		} catch (InterruptedException e) {
			return;
		}
		long delay = HtmlModeActivity.isIconLoaded(activity) ? activity.launchConfig.c : 0;
		activity.handler.postDelayed(HtmlModeActivity.getFadeOutRunnable(activity), delay);
	}
}
