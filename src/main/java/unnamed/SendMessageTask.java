/*
 * Sends the text in the input view to the server's message-add page, then posts either
 * SendFailureToast or AppendMessageTask to the view's handler, depending on the returned status.
 */
package unnamed;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class SendMessageTask implements Runnable {
  final HistoryListHolder source;
  
  public SendMessageTask(HistoryListHolder holder){ source = holder; }

	@Override
	public final void run() {
		try {
			final BaseActivity activity = WeShopMessageHistroyListView.getActivity(source.listView);
			final String params = WeShopMessageHistroyListView.getUserInfo(source.listView).params;
			final String message = WeShopMessageHistroyListView.getInputView(source.listView).getText();
			// The query joins the user's params, the URL-encoded message text and the common
			// parameters.
			final String url = ServerConfig.getServerUrl(activity, "") + 
					"/weshop/user/WsMsgAdd."+ServerConfig.pageExtension+"?" + params + "&Msg=" + URLEncoder.encode(message) + ServerConfig.getCommonParams(activity);
			// Any exception here is only printed, so neither task is posted and the input keeps
			// its text.
			final MessageResult result = new MessageResult(HttpClient.request(activity, url, 0, true, false));
			if(!result.status.success){
				WeShopMessageHistroyListView.getHandler(source.listView).post(new SendFailureToast(this, result));
			} else {
				WeShopMessageHistroyListView.getHandler(source.listView).post(new AppendMessageTask(this, result));
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
}
