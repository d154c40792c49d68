/*
 * Runs the app as a single web page. onCreate finds the views and starts HtmlModeLoader on a
 * background thread. The loader fills config, launchConfig and the other public fields and posts
 * this activity back to the UI thread, where run sets the title and shows the splash. The static
 * getters and setters give listener and loader classes access to private views and to the shared
 * drag state. A static CountDownLatch, made fresh in each onCreate, is the hand-off point between
 * that loading and the splash image.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeLoader;
import unnamed.IconLoadTask;

/**
 * HTML mode: the app is one web page with a toolbar and floating buttons, as the server's HTML-mode
 * settings say (HtmlModeLoader). An optional splash group shows its image over the page first.
 */
public class HtmlModeActivity extends Activity implements Runnable {

	// page settings read by HtmlModeInitializer and the touch listeners
	public static final class Config {
		public String url;
		public String title;
		public boolean showToolbar;
		public boolean fullScreen;
	}

	public String title;
	public String url;
	/**
	 * run reads config.title, so the loader must set config before it posts run.
	 */
	public Config config;
	public Config viewConfig;
	// splash; type 0 = tap opens items[0]
	public ActionGroup launchConfig;
	public WebView webView;
	public Handler handler;

	/**
	 * Static, so each new activity replaces the latch; getIconLatch returns the one made by the
	 * latest onCreate.
	 */
	private static CountDownLatch iconLatch;

	private View root;
	private View toolbar;
	private View toolbarView;
	private View hideButton;
	private View splashView;
	private LinearLayout titleView;
	private ImageView backButton;
	private ImageView openButton;
	private ImageView settingsButton;
	private ImageView forwardButton;
	private ImageView exitButton;
	private ImageView reloadButton;
	/**
	 * Drag state of the floating buttons, kept here so that several touch listeners can share it
	 * through the static accessors.
	 */
	private int lastY;
	private boolean pressed;
	private boolean moved;
	private boolean iconLoaded;
	/**
	 * Pending file-chooser callback; onActivityResult answers it once and then clears it.
	 */
	private ValueCallback uploadCallback;
	/**
	 * Made once per activity, so every caller of getFadeOutRunnable gets the same instance.
	 */
	private Runnable fadeOutRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created on the UI thread, so runnables the loader posts to it run there.
		handler = new Handler();
		// A fresh latch with a count of 1 for this activity's splash image.
		iconLatch = new CountDownLatch(1);
		fadeOutRunnable = new FadeOutRunnable(this);
		setContentView(R.layout.htmlmode);
		root = findViewById(R.id.htmlmode_root);
		toolbar = findViewById(R.id.htmlmode_toolbar);
		toolbarView = findViewById(R.id.htmlmode_toolbarview);
		hideButton = findViewById(R.id.htmlmode_hidebutton);
		splashView = findViewById(R.id.htmlmode_splash);
		findViewById(R.id.htmlmode_imageview_settings).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(HtmlModeActivity.this, OptionListActivity.class).putExtra("isExtends", true));
			}
		});
		// the loader loads the settings, posts HtmlModeInitializer and this (the splash), then waits for its image
		new Thread(new HtmlModeLoader(this)).start();
	}

	/** Shows the title and the splash with its image. */
	public void run() {
		// The title is set even when there is no splash; a null launchConfig ends the method here.
		setTitle(config.title);
		if (launchConfig == null) {
			return;
		}
		// The background color shows at once while IconLoadTask fetches the image from
		// launchConfig.imageUrl; the task is also given the group's items.
		splashView.setBackgroundColor(launchConfig.bgColor);
		splashView.setVisibility(View.VISIBLE);
		new IconLoadTask(this, this, (ImageView) findViewById(R.id.htmlmode_splash_image),
				launchConfig.items).execute(new String[] { launchConfig.imageUrl });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// file chooser of FileChooserChromeClient
		if (requestCode == 1 && uploadCallback != null) {
			// A cancelled or empty pick is answered with null. The callback is cleared so a later
			// result is not delivered to it a second time.
			uploadCallback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
			uploadCallback = null;
		}
	}

	/**
	 * Nothing in this class sets these buttons itself; each one stays null until its setter runs.
	 */
	public static void setTitleView(HtmlModeActivity activity, LinearLayout view) {
		activity.titleView = view;
	}

	public static void setBackButton(HtmlModeActivity activity, ImageView view) {
		activity.backButton = view;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static void setOpenButton(HtmlModeActivity activity, ImageView view) {
		activity.openButton = view;
	}

	public static ImageView getOpenButton(HtmlModeActivity activity) {
		return activity.openButton;
	}

	public static void setSettingsButton(HtmlModeActivity activity, ImageView view) {
		activity.settingsButton = view;
	}

	public static ImageView getSettingsButton(HtmlModeActivity activity) {
		return activity.settingsButton;
	}

	public static void setForwardButton(HtmlModeActivity activity, ImageView view) {
		activity.forwardButton = view;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static void setExitButton(HtmlModeActivity activity, ImageView view) {
		activity.exitButton = view;
	}

	public static ImageView getExitButton(HtmlModeActivity activity) {
		return activity.exitButton;
	}

	public static void setReloadButton(HtmlModeActivity activity, ImageView view) {
		activity.reloadButton = view;
	}

	public static ImageView getReloadButton(HtmlModeActivity activity) {
		return activity.reloadButton;
	}

	// floating "show toolbar" handle, dragged with the back button
	public static View getToolbarView(HtmlModeActivity activity) {
		return activity.toolbarView;
	}

	// the bar hidden in full-screen mode
	public static View getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	// floating button dragged with the exit button
	public static View getHideButton(HtmlModeActivity activity) {
		return activity.hideButton;
	}

	/**
	 * Plain accessors for the shared drag state; no checks or clamping happen here.
	 */
	public static int getLastY(HtmlModeActivity activity) {
		return activity.lastY;
	}

	public static void setLastY(HtmlModeActivity activity, int y) {
		activity.lastY = y;
	}

	public static boolean isPressed(HtmlModeActivity activity) {
		return activity.pressed;
	}

	public static void setPressed(HtmlModeActivity activity, boolean value) {
		activity.pressed = value;
	}

	public static boolean isMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setMoved(HtmlModeActivity activity, boolean value) {
		activity.moved = value;
	}

	// lowest bottom a dragged button may reach: the screen content's height
	public static int getMaxBottom(HtmlModeActivity activity) {
		// The root layout's height, which is 0 until the layout has been measured.
		return activity.root.getHeight();
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static View getSplashView(HtmlModeActivity activity) {
		return activity.splashView;
	}

	public static Runnable getFadeOutRunnable(HtmlModeActivity activity) {
		return activity.fadeOutRunnable;
	}

	/**
	 * Returns whatever latch the latest onCreate made; a caller still holding an older latch keeps
	 * waiting on that one.
	 */
	public static CountDownLatch getIconLatch() {
		return iconLatch;
	}

	public static void setIconLoaded(HtmlModeActivity activity, boolean value) {
		activity.iconLoaded = value;
	}

	public static boolean isIconLoaded(HtmlModeActivity activity) {
		return activity.iconLoaded;
	}
}
