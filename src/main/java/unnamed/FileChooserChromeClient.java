/*
 * Web chrome client for the HTML mode screen that answers the WebView's file-upload hooks and
 * JavaScript alerts. Each openFileChooser overload stores the page's ValueCallback in the activity
 * and then starts a system chooser for result with request code 1. The two- and three-argument
 * forms ask for images only, while the one-argument form accepts any type. Alerts are shown as a
 * native dialog that cannot be cancelled.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3173633.HtmlModeActivity;
import cn.zhui.client3173633.MyWebChromeClient;
import cn.zhui.client3173633.R;

final class FileChooserChromeClient extends
		MyWebChromeClient {

	private HtmlModeInitializer owner;

	FileChooserChromeClient(HtmlModeInitializer htmlmodeinitializer,
			WebChromeClient webchromeclient) {
		super(webchromeclient);
		owner = htmlmodeinitializer;
	}

	public final void openFileChooser(ValueCallback valuecallback,
			String acceptType, String capture) {
		HtmlModeActivity.setUploadCallback(owner.owner.activity, valuecallback);
		Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
		intent1.addCategory(Intent.CATEGORY_OPENABLE);
		intent1.setType("image/*");
		owner.owner.activity.startActivityForResult(Intent.createChooser(intent1,
				owner.owner.activity.getString(R.string.choose_image)), 1);
	}

	public final void openFileChooser(ValueCallback valuecallback,
			String acceptType) {
		HtmlModeActivity.setUploadCallback(owner.owner.activity, valuecallback);
		Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
		intent1.addCategory(Intent.CATEGORY_OPENABLE);
		intent1.setType("image/*");
		owner.owner.activity.startActivityForResult(Intent.createChooser(intent1,
				owner.owner.activity.getString(R.string.choose_image)), 1);
	}

	/**
	 * Only when no callback is pending does this form store one and open a chooser for any file
	 * type; a second call while a pick is outstanding does nothing.
	 */
	public final void openFileChooser(ValueCallback valuecallback) {
		if (HtmlModeActivity.getUploadCallback(owner.owner.activity) == null) {
			HtmlModeActivity.setUploadCallback(owner.owner.activity, valuecallback);
			Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
			intent1.addCategory(Intent.CATEGORY_OPENABLE);
			intent1.setType("*/*");
			owner.owner.activity.startActivityForResult(Intent.createChooser(
					intent1, owner.owner.activity.getString(R.string.choose_file)),
					1);
		}
	}

	/**
	 * The dialog's only button dismisses it through JsAlertDismissListener, and
	 * setCancelable(false) keeps the back key from closing it.
	 */
	public final boolean onJsAlert(WebView webview, String url, String message,
			JsResult jsresult) {
		AlertDialog.Builder builder = (new AlertDialog.Builder(
				owner.owner.activity)).setTitle(R.string.dialog).setMessage(message)
				.setNegativeButton(R.string.positivebtn,
						new JsAlertDismissListener(this));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// The JsResult is cancelled at once rather than when the dialog is dismissed, so the
		// page's alert call returns while the dialog is still showing; returning true stops the
		// WebView from showing its own alert.
		jsresult.cancel();
		return true;
	}
}
