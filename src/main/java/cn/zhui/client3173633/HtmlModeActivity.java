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
	public Config config;
	public Config viewConfig;
	// splash; type 0 = tap opens items[0]
	public ActionGroup launchConfig;
	public WebView webView;
	public Handler handler;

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
	private int lastY;
	private boolean pressed;
	private boolean moved;
	private boolean iconLoaded;
	private ValueCallback uploadCallback;
	private Runnable fadeOutRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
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
		setTitle(config.title);
		if (launchConfig == null) {
			return;
		}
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
			uploadCallback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
			uploadCallback = null;
		}
	}

	public static void setTitleView(HtmlModeActivity a, LinearLayout v) {
		a.titleView = v;
	}

	public static void setBackButton(HtmlModeActivity a, ImageView v) {
		a.backButton = v;
	}

	public static ImageView getBackButton(HtmlModeActivity a) {
		return a.backButton;
	}

	public static void setOpenButton(HtmlModeActivity a, ImageView v) {
		a.openButton = v;
	}

	public static ImageView getOpenButton(HtmlModeActivity a) {
		return a.openButton;
	}

	public static void setSettingsButton(HtmlModeActivity a, ImageView v) {
		a.settingsButton = v;
	}

	public static ImageView getSettingsButton(HtmlModeActivity a) {
		return a.settingsButton;
	}

	public static void setForwardButton(HtmlModeActivity a, ImageView v) {
		a.forwardButton = v;
	}

	public static ImageView getForwardButton(HtmlModeActivity a) {
		return a.forwardButton;
	}

	public static void setExitButton(HtmlModeActivity a, ImageView v) {
		a.exitButton = v;
	}

	public static ImageView getExitButton(HtmlModeActivity a) {
		return a.exitButton;
	}

	public static void setReloadButton(HtmlModeActivity a, ImageView v) {
		a.reloadButton = v;
	}

	public static ImageView getReloadButton(HtmlModeActivity a) {
		return a.reloadButton;
	}

	// floating "show toolbar" handle, dragged with the back button
	public static View getToolbarView(HtmlModeActivity a) {
		return a.toolbarView;
	}

	// the bar hidden in full-screen mode
	public static View getToolbar(HtmlModeActivity a) {
		return a.toolbar;
	}

	// floating button dragged with the exit button
	public static View getHideButton(HtmlModeActivity a) {
		return a.hideButton;
	}

	public static int getLastY(HtmlModeActivity a) {
		return a.lastY;
	}

	public static void setLastY(HtmlModeActivity a, int y) {
		a.lastY = y;
	}

	public static boolean isPressed(HtmlModeActivity a) {
		return a.pressed;
	}

	public static void setPressed(HtmlModeActivity a, boolean b) {
		a.pressed = b;
	}

	public static boolean isMoved(HtmlModeActivity a) {
		return a.moved;
	}

	public static void setMoved(HtmlModeActivity a, boolean b) {
		a.moved = b;
	}

	// lowest bottom a dragged button may reach: the screen content's height
	public static int getMaxBottom(HtmlModeActivity a) {
		return a.root.getHeight();
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity a) {
		return a.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity a, ValueCallback c) {
		a.uploadCallback = c;
	}

	public static View getSplashView(HtmlModeActivity a) {
		return a.splashView;
	}

	public static Runnable getFadeOutRunnable(HtmlModeActivity a) {
		return a.fadeOutRunnable;
	}

	public static CountDownLatch getIconLatch() {
		return iconLatch;
	}

	public static void setIconLoaded(HtmlModeActivity a, boolean b) {
		a.iconLoaded = b;
	}

	public static boolean isIconLoaded(HtmlModeActivity a) {
		return a.iconLoaded;
	}
}
