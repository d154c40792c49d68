/*
 * Extends the app's chrome client for an InnerWebView. Each openFileChooser form stores the page's
 * upload callback on that web view and starts a system chooser from its context with request code
 * 1. onJsAlert shows the page message in a native dialog. The one-argument form opens only while
 * mUploadMessage is null, so the stored callback has to be cleared once it is answered.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.MyWebChromeClient;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.InnerWebView;

/**
 * Chrome client that sends page file-upload requests to a system chooser and shows page alerts as
 * native dialogs.
 */
public final class InnerWebChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	/**
	 * The wrapped client c goes to the base class; the parameter named activity is the web view
	 * whose context and upload slot are used.
	 */
	public InnerWebChromeClient(InnerWebView activity, WebChromeClient c) {
		super(c);
		this.webView = activity;
	}

	/**
	 * In this form acceptType and capture are ignored, and only images are offered. The callback
	 * is stored on the web view so the activity result with request code 1 can complete it.
	 */
	@TargetApi(7)
	public void openFileChooser(ValueCallback callback, String acceptType,
			String capture) {
		webView.mUploadMessage = callback;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i,
				webView.context.getString(R.string.choose_image)), 1);
	}

	/**
	 * Same flow as the three-argument form: it replaces the stored callback and asks for an image
	 * with request code 1.
	 */
	@TargetApi(7)
	public void openFileChooser(ValueCallback callback, String acceptType) {
		webView.mUploadMessage = callback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent,
				webView.context.getString(R.string.choose_image)), 1);
	}

	/**
	 * This form offers any file type. It starts a chooser only when no upload callback is already
	 * pending.
	 */
	public void openFileChooser(ValueCallback callback) {
		// While an earlier callback is still stored, this call starts nothing and its callback is
		// not stored.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = callback;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(i,
					webView.context.getString(R.string.choose_file)), 1);
		}
	}

	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		new AlertDialog.Builder(MyApplication.context)
				.setTitle(R.string.dialog)
				.setMessage(message)
				.setNegativeButton(R.string.positivebtn,
						new JsAlertCancelListener(this)).setCancelable(true)
				.create().show();
		// The alert is cancelled at once, so the script goes on without waiting for the dialog.
		result.cancel();
		// Returning true tells the WebView that the alert is handled, so it shows no dialog of its
		// own.
		return true;
	}
}
