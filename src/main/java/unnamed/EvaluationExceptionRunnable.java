/*
 * Run on the main thread after EvaluationSubmitTask catches an exception; it shows that
 * exception's message on the evaluation page.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopEvaluationView;

/** 异步评价异常处理 */
final class EvaluationExceptionRunnable implements Runnable
{
	private EvaluationSubmitTask outer;

	private Exception error;

	EvaluationExceptionRunnable(EvaluationSubmitTask task, Exception e)
	{
		outer = task;
		error = e;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessage(outer.outer.page, WeShopEvaluationView.getActivity(outer.outer.page), error.getMessage());
	}
}
