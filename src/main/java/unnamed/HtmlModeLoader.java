/*
 * Runs off the UI thread to fetch the HTML-mode settings. It fills a Config and the optional
 * splash group, then posts two things in order to the activity's handler: HtmlModeInitializer,
 * followed by the activity itself. When a splash exists it blocks until the icon latch opens and
 * then schedules the fade-out. Any failure while loading shows the message and posts nothing.
 */
package unnamed;

import org.json.JSONObject;

import cn.zhui.client3173633.HtmlModeActivity;

/**
 * Loads the HTML-mode settings from the server (page, title, toolbar, full screen, splash group),
 * posts HtmlModeInitializer and the splash, then hides the splash once its image is done (after the
 * show time when it loaded, at once when it failed).
 */
public final class HtmlModeLoader implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		HtmlModeActivity.Config config = new HtmlModeActivity.Config();
		try {
			JsonResponse response = HttpClient.request(activity, ServerConfig.getServerUrl(activity, "") + "/app/HtmlMode."
					+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(activity), 0, false, false);
			ResultStatus status = new ResultStatus(response.getObject("StatusInfo"));
			if (!status.success) {
				throw new Exception(status.message);
			}
			JSONObject json = response.getObject("HtmlMode");
			// getString and getBoolean throw when a key is missing, so an incomplete reply takes
			// the catch below like any other failure.
			config.url = json.getString("Url");
			config.title = json.getString("Title");
			config.showToolbar = json.getBoolean("ShowToolbar");
			config.fullScreen = json.getBoolean("FullScreen");
			JSONObject splash = json.optJSONObject("Splash");
			activity.launchConfig = splash == null ? null : ActionGroup.fromJson(splash);
		} catch (Exception e) {
			ActionLauncher.showMessage(activity, e.getMessage(), null);
			return;
		}
		// The config is stored before anything is posted, because the posted initializer reads it
		// on the UI thread.
		activity.config = config;
		activity.viewConfig = config;
		activity.handler.post(new HtmlModeInitializer(this));
		activity.handler.post(activity);
		if (activity.launchConfig == null) {
			return;
		}
		try {
			// This waits, on the worker thread, until the splash image has finished loading or
			// failed.
			HtmlModeActivity.getIconLatch().await();
		} catch (InterruptedException e) {
			// When interrupted it returns without scheduling the fade-out.
			return;
		}
		// postDelayed reads showTime in milliseconds. For example, showTime 3000 with a loaded
		// icon fades out after 3 s, while a failed icon fades out at once.
		long delay = HtmlModeActivity.isIconLoaded(activity) ? activity.launchConfig.showTime : 0;
		activity.handler.postDelayed(HtmlModeActivity.getFadeOutRunnable(activity), delay);
	}
}
