/*
 * Shows a long toast made of the web_load_error string, a colon and the error description from
 * WeShopDetailWebViewClient.onReceivedError, posted through the detail view's handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundDetailView;

final class WeShopDetailErrorToast implements Runnable
{
	WeShopDetailErrorToast(WeShopDetailWebViewClient webviewclient, String errorDescription)
	{
		client = webviewclient;
		message = errorDescription;
	}

	@Override
	@TargetApi(8)
	public final void run()
	{
		// Duration 1 is Toast.LENGTH_LONG.
		Toast
				.makeText(
						WeShopAroundDetailView.getActivity(client.view),
						(new StringBuilder())
								.append(
										WeShopAroundDetailView.getActivity(client.view)
												.getString(R.string.web_load_error))
								.append(": ").append(message).toString(), 1)
				.show();
	}

	private WeShopDetailWebViewClient client;
	private String message;
}
