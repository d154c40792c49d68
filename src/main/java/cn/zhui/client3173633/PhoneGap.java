/*
 * Shows a web page, optionally after an ad splash. onCreate only prepares the handler, the two
 * latches, an empty root layout and the fade runnable, reads the ad config, and starts AdRunnable
 * on a worker thread; no content is set here. showWebView attaches the root, hides an overlay
 * whose image did not load and adds the web view, and loadUrl then loads into it.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.AdFadeRunnable;
import unnamed.AdRunnable;
import unnamed.PreferenceStore;

/**
 * Web page at intent extra "url", shown after an optional ad splash. The ad config comes from the
 * optional extra "AdGroup" (ActionGroup); none means no ad. AdRunnable drives the sequence.
 */
public class PhoneGap extends Activity {

	public Handler handler;
	// ad config; type: 0 image + tap opens items[0], 1 image only, other no image
	public ActionGroup adGroup;
	// full-screen overlay and its image (created by AdViewRunnable)
	public LinearLayout adOverlay;
	public ImageView adImage;

	// "ad finished" and "ad image done"
	private static CountDownLatch adLatch;
	private static CountDownLatch imageLatch;

	private PreferenceStore prefs;
	private boolean imageLoaded;
	private FrameLayout root;
	private WebView webView;
	private Runnable hideRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		adLatch = new CountDownLatch(1);
		imageLatch = new CountDownLatch(1);
		// Not yet the content view; showWebView attaches it on first use.
		root = new FrameLayout(this);
		hideRunnable = new AdFadeRunnable(this);
		adGroup = (ActionGroup) getIntent().getSerializableExtra("AdGroup");
		new Thread(new AdRunnable(this)).start();
	}

	public static CountDownLatch getAdLatch() {
		return adLatch;
	}

	public static CountDownLatch getImageLatch() {
		return imageLatch;
	}

	public static PreferenceStore getPrefs(PhoneGap activity) {
		return activity.prefs;
	}

	public static void setPrefs(PhoneGap activity, PreferenceStore store) {
		activity.prefs = store;
	}

	public static void setImageLoaded(PhoneGap activity, boolean loaded) {
		activity.imageLoaded = loaded;
	}

	public static boolean isImageLoaded(PhoneGap activity) {
		return activity.imageLoaded;
	}

	public static View getRoot(PhoneGap activity) {
		return activity.root;
	}

	public static Runnable getHideRunnable(PhoneGap activity) {
		return activity.hideRunnable;
	}

	public static ViewGroup getRootGroup(PhoneGap activity) {
		return activity.root;
	}

	// puts the web view under the overlay; an overlay whose image failed is hidden here
	public static void showWebView(PhoneGap activity) {
		// A root with no parent has not been set as content yet, so this runs only once.
		if (activity.root.getParent() == null) {
			activity.setContentView(activity.root);
		}
		if (activity.adOverlay != null && !activity.imageLoaded) {
			activity.adOverlay.setVisibility(View.GONE);
		}
		if (activity.webView == null) {
			activity.webView = new WebView(activity);
			activity.webView.getSettings().setJavaScriptEnabled(true);
			activity.webView.getSettings().setDomStorageEnabled(true);
			activity.webView.setWebViewClient(new WebViewClient());
			// Index 0 puts the web view at the bottom of the root, beneath any other child such as
			// the ad overlay.
			activity.root.addView(activity.webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public static void loadUrl(PhoneGap activity, String url) {
		// A null url is ignored; showWebView must have run first, as it creates webView.
		if (url != null) {
			activity.webView.loadUrl(url);
		}
	}
}
