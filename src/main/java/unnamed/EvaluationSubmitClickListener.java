/*
 * Submit handler. It hides the keyboard and shows a toast if the page cannot submit yet. Otherwise
 * it joins picture IDs into a string and runs EvaluationSubmitTask on a new thread, which keeps
 * the network call off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

/** 提交评价按钮的响应事件  */
public final class EvaluationSubmitClickListener implements View.OnClickListener
{
	public EvaluationSubmitClickListener(WeShopEvaluationView evaluationView, ActionItem actionItem)
	{
		this.page = evaluationView;
		this.actionItem = actionItem;
	}

	@Override
	public final void onClick(View view)
	{
		WeShopEvaluationView.getInputManager(this.page).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(this.page).getWindowToken(), 0);
		if (!WeShopEvaluationView.canSubmit(this.page))
			Toast.makeText(WeShopEvaluationView.getActivity(this.page), R.string.evaluation_not_ready, Toast.LENGTH_SHORT).show();
		else
		{
			String str = "";
			// Takes the first picture of each group and adds a trailing comma, so ids 5 and 9 give
			// "5,9,"; with no groups the string stays empty.
			for (int i = 0; i < WeShopEvaluationView.getPicGroups(this.page).size(); i++)
				str = str + ((PicInfo)((PicGroup)WeShopEvaluationView.getPicGroups(this.page).get(i)).pics.get(0)).picId + ",";
			new Thread(new EvaluationSubmitTask(this, str)).start();
		}
	}

	/** 评价页面  */
	final WeShopEvaluationView page;

	/** 操作项目  */
	final ActionItem actionItem;
}
