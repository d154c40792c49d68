/*
 * Posted by EvaluationSubmitTask when the direct HTTP submission returns an unsuccessful status;
 * it shows that status's message on the evaluation page.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopEvaluationView;

/** 异步评价出错 */
final class EvaluationWebErrorRunnable implements Runnable
{
	private EvaluationSubmitTask outer;

	private ResultStatus result;

	EvaluationWebErrorRunnable(EvaluationSubmitTask task, ResultStatus status)
	{
		outer = task;
		result = status;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessage(outer.outer.page, WeShopEvaluationView.getActivity(outer.outer.page), result.message);
	}
}
