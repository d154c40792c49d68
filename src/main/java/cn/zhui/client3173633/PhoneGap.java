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

	// UI handler
	public Handler a;
	// ad config: a image URL, b background colour, c show ms, d interval minutes, e tap closes,
	// type mode (0 image + tap opens items[0], 1 image only, other no image), items
	public ActionGroup b;
	// full-screen overlay and its image (created by AdViewRunnable)
	public LinearLayout c;
	public ImageView d;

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
		a = new Handler();
		adLatch = new CountDownLatch(1);
		imageLatch = new CountDownLatch(1);
		root = new FrameLayout(this);
		hideRunnable = new AdFadeRunnable(this);
		b = (ActionGroup) getIntent().getSerializableExtra("AdGroup");
		new Thread(new AdRunnable(this)).start();
	}

	public static CountDownLatch a() {
		return adLatch;
	}

	public static CountDownLatch b() {
		return imageLatch;
	}

	public static PreferenceStore a(PhoneGap p) {
		return p.prefs;
	}

	public static void a(PhoneGap p, PreferenceStore store) {
		p.prefs = store;
	}

	public static void a(PhoneGap p, boolean loaded) {
		p.imageLoaded = loaded;
	}

	public static boolean e(PhoneGap p) {
		return p.imageLoaded;
	}

	public static View b(PhoneGap p) {
		return p.root;
	}

	public static Runnable c(PhoneGap p) {
		return p.hideRunnable;
	}

	public static ViewGroup d(PhoneGap p) {
		return p.root;
	}

	// puts the web view under the overlay; an overlay whose image failed is hidden here
	public static void f(PhoneGap p) {
		if (p.root.getParent() == null) {
			p.setContentView(p.root);
		}
		if (p.c != null && !p.imageLoaded) {
			p.c.setVisibility(View.GONE);
		}
		if (p.webView == null) {
			p.webView = new WebView(p);
			p.webView.getSettings().setJavaScriptEnabled(true);
			p.webView.getSettings().setDomStorageEnabled(true);
			p.webView.setWebViewClient(new WebViewClient());
			p.root.addView(p.webView, 0, new FrameLayout.LayoutParams(-1, -1));
		}
	}

	public static void a(PhoneGap p, String url) {
		if (url != null) {
			p.webView.loadUrl(url);
		}
	}
}
