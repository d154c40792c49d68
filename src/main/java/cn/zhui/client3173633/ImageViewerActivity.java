/*
 * Shows one image, located from the SourceID extra through ImageViewerTask.imageUrl, inside a
 * small HTML page in a zoomable WebView, together with a control bar holding home and save items
 * and a close button. ViewerControlBar owns the bar's hide timer: onCreate starts it with
 * delayHide and onDestroy cancels it. The touch listeners on the web view, the grid and the close
 * button are each given this activity.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.ImageViewerTask;
import unnamed.ItemAdapter;
import unnamed.ProgressChromeClient;
import unnamed.ViewerControlBar;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;

/**
 * Full-screen image for the "SourceID" extra, zoomable in a WebView, with a bar (home, save,
 * close) that hides itself a while after the last touch.
 */
public class ImageViewerActivity extends Activity {
	/** bar item types that ItemAdapter draws */
	public static final int TYPE_HOME = 100;
	/**
	 * Both values go into ActionItem.type; the type is the only field set on these bar items.
	 */
	public static final int TYPE_SAVE = 105;

	public ViewerControlBar controlBar;
	private String imageSource;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed before setContentView, so that setProgress shows the page progress.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		imageSource = getIntent().getStringExtra("SourceID");

		controlBar = new ViewerControlBar(findViewById(R.id.viewer_bar), new Handler());
		webView = (WebView) findViewById(R.id.viewer_web);
		WebSettings settings = webView.getSettings();
		// Built-in zoom controls, plus a wide viewport in overview mode, so the page opens scaled
		// to the screen width.
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new ErrorWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));

		ArrayList items = new ArrayList();
		ActionItem home = new ActionItem();
		home.type = TYPE_HOME;
		items.add(home);
		ActionItem save = new ActionItem();
		save.type = TYPE_SAVE;
		items.add(save);
		GridView grid = (GridView) findViewById(R.id.viewer_grid);
		grid.setAdapter(new ItemAdapter(this, this, items));
		grid.setOnTouchListener(new ViewerTouchListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.viewer_close).setOnTouchListener(new ViewerTouchListener(this));
		findViewById(R.id.viewer_toggle).setOnClickListener(new ActionClickListener(this));

		String url = ImageViewerTask.imageUrl(this, imageSource);
		// The URL is escaped for the src attribute, & first and then the quote, since escaping the
		// quote first would have its & escaped again. For example, a=1&b=2 becomes a=1&amp;b=2,
		// which the page reads back as the original.
		webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0;background:#000\"><img style=\"width:100%\" src=\""
				+ url.replace("&", "&amp;").replace("\"", "&quot;") + "\"/></body></html>", "text/html", "utf-8", null);
		// Starts the timer that hides the bar, right after the page starts loading.
		controlBar.delayHide();
	}

	@Override
	protected void onDestroy() {
		// Cancelled before the activity goes away, so a pending hide never runs on a destroyed
		// screen.
		controlBar.cancel();
		super.onDestroy();
	}

	public static String getImageSource(ImageViewerActivity a) {
		return a.imageSource;
	}
}
