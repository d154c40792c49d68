/*
 * Posted to the main thread by EvaluationSubmitTask when the API submission reports failure; it
 * shows the API status message on the evaluation page.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopEvaluationView;

/** 评价页面的界面错误信息 */
final class EvaluationApiErrorRunnable implements Runnable
{
	private EvaluationSubmitTask outer;

	private ReplyPostResult result;

	EvaluationApiErrorRunnable(EvaluationSubmitTask task, ReplyPostResult apiResult)
	{
		outer = task;
		result = apiResult;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessage(outer.outer.page, WeShopEvaluationView.getActivity(outer.outer.page), result.status.message);
	}
}
