/*
 * Body of an evaluation submission, run on its own thread. It reads the typed text and puts in
 * default text when only pictures are given. It then posts either through ApiClient or through a
 * direct HTTP request, depending on the action item's useApi flag. Every outcome — success,
 * failure status or exception — is reported by posting a runnable to the page's main handler,
 * where views may be touched.
 */
package unnamed;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

import java.net.URLEncoder;

/** 评价提交线程 */
final class EvaluationSubmitTask implements Runnable
{
	EvaluationSubmitTask(EvaluationSubmitClickListener listener, String picIds)
	{
		this.outer = listener;
		this.picIds = picIds;
	}

	@Override
	public final void run()
	{
		try
		{
			String content = WeShopEvaluationView.getInputEdit(outer.page).getText().toString();
			// Empty text with at least one picture ID gets the default text; empty text with no
			// pictures is sent empty.
			if ((content.equals("")) && (!picIds.equals("")))
				content = WeShopEvaluationView.getActivity(outer.page).getString(R.string.evaluation_default_text);
			if (outer.actionItem.useApi)
			{
				ReplyPostResult apiResult = ApiClient.submitEvaluation(WeShopEvaluationView.getActivity(outer.page), 0L, content, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(outer.page));
				if (!apiResult.status.success)
					WeShopEvaluationView.getMainHandler(outer.page).post(new EvaluationApiErrorRunnable(this, apiResult));
				else
					WeShopEvaluationView.getMainHandler(outer.page).post(new EvaluationFinishRunnable(this));
			}
			else
			{
				BaseActivity activity = WeShopEvaluationView.getActivity(outer.page);
				String params = WeShopEvaluationView.getOrderParams(outer.page);
				String ids = picIds;
				// The one-argument URLEncoder.encode encodes the message and IDs with the
				// platform's default charset.
				String url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderFinish." + ServerConfig.pageExtension + "?" + params + "&msg=" + URLEncoder.encode(content) + "&PicIds=" + URLEncoder.encode(ids) + ServerConfig.getCommonParams(activity);
				ResultStatus resultStatus = new ResultStatus(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));

				if (!resultStatus.success)
					WeShopEvaluationView.getMainHandler(outer.page).post(new EvaluationWebErrorRunnable(this, resultStatus));
				else
					WeShopEvaluationView.getMainHandler(outer.page).post(new EvaluationSuccessRunnable(this));
			}
		}
		catch (Exception e)
		{
			// Any exception from either path ends up here, so the page always gets a message.
			WeShopEvaluationView.getMainHandler(outer.page).post(new EvaluationExceptionRunnable(this, e));
		}
	}

	final EvaluationSubmitClickListener outer;

	private String picIds;
}
