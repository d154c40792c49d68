/*
 * Shows one nearby shop's details in an inflated layout and hosts the shop's web page. The
 * constructor only finds the child views. init must follow, and it stores the activity and shop
 * before it creates the web client, the download and dial listeners and DetailUpdater, because
 * those helpers read this view's state back through the static getters. The web view runs with
 * JavaScript on and network images blocked. A main-looper handler lets work on other threads post
 * back to the UI.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.DetailUpdater;
import unnamed.DialClickListener;
import unnamed.JsAlertChromeClient;
import unnamed.ShopInfo;
import unnamed.WeShopDetailDownloadListener;
import unnamed.WeShopDetailWebViewClient;

/**
 * One nearby shop: logo, name, hours, summary, address, phone (tap to dial), extra info and its web page.
 */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	private ShopInfo shop;
	private ImageView logoImage;
	private TextView nameText;
	private TextView badgeText;
	private TextView hoursText;
	private TextView summaryText;
	private TextView addressText;
	private TextView phoneText;
	private TextView extraText;
	private WebView webView;
	/**
	 * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
	 * posts them.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public WeShopAroundDetailView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflating with this as root attaches the layout's children directly, so the findViewById
		// calls below find them.
		inflate(context, R.layout.weshop_around_detail, this);
		logoImage = (ImageView) findViewById(R.id.around_detail_logo);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		badgeText = (TextView) findViewById(R.id.around_detail_badge);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		summaryText = (TextView) findViewById(R.id.around_detail_summary);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		extraText = (TextView) findViewById(R.id.around_detail_extra);
		webView = (WebView) findViewById(R.id.around_detail_web);
	}

	/** Shows shop and wires the phone and the web page. */
	public void init(BaseActivity activity, ShopInfo shop) {
		this.activity = activity;
		this.shop = shop;
		// the web view client syncs cookies when a page finishes
		CookieSyncManager.createInstance(activity);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// images load once the page has finished
		settings.setBlockNetworkImage(true);
		webView.setWebViewClient(new WeShopDetailWebViewClient(this));
		webView.setWebChromeClient(new JsAlertChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new WeShopDetailDownloadListener(this));
		phoneText.setOnClickListener(new DialClickListener(this, shop));
		// Runs synchronously on the caller's thread, and last, so the shop, activity and listeners
		// are all set when it fills the views.
		new DetailUpdater(this).run();
	}

	/**
	 * These static accessors give the helper classes the private state; each returns what init or
	 * the constructor stored, and the activity and shop are null before init.
	 */
	public static ShopInfo getShop(WeShopAroundDetailView v) {
		return v.shop;
	}

	public static BaseActivity getActivity(WeShopAroundDetailView v) {
		return v.activity;
	}

	/** handler of the UI thread */
	public static Handler getHandler(WeShopAroundDetailView v) {
		return v.handler;
	}

	public static ImageView getLogoImage(WeShopAroundDetailView v) {
		return v.logoImage;
	}

	public static TextView getNameText(WeShopAroundDetailView v) {
		return v.nameText;
	}

	public static TextView getBadgeText(WeShopAroundDetailView v) {
		return v.badgeText;
	}

	public static TextView getHoursText(WeShopAroundDetailView v) {
		return v.hoursText;
	}

	public static TextView getSummaryText(WeShopAroundDetailView v) {
		return v.summaryText;
	}

	public static TextView getAddressText(WeShopAroundDetailView v) {
		return v.addressText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView v) {
		return v.phoneText;
	}

	public static TextView getExtraText(WeShopAroundDetailView v) {
		return v.extraText;
	}

	public static WebView getWebView(WeShopAroundDetailView v) {
		return v.webView;
	}
}
