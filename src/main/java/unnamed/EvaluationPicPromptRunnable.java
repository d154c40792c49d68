/*
 * Posted by EvaluationPicClickListener when the cover list is empty; on the main thread it shows
 * the no-albums string as a message on the evaluation page.
 */
package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

/** 点击晒单图片后的提示信息  */
final class EvaluationPicPromptRunnable implements Runnable
{
	EvaluationPicPromptRunnable(EvaluationPicClickListener listener)
	{
		outer = listener;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessage(outer.page, WeShopEvaluationView.getActivity(outer.page), WeShopEvaluationView.getActivity(outer.page).getString(R.string.no_albums));
	}

	private EvaluationPicClickListener outer;
}
