/*
 * Opens the picture screen when the evaluation page's picture area is tapped. It passes the first
 * cover entry, an action item of type 200007 and the selected pictures, and asks for a result with
 * code 60234, which EvaluationActivityResultHandler matches. With an empty cover list it posts a
 * prompt through the page's main handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopEvaluationView;

import java.io.Serializable;

/**
* 评价页面的晒单图片点击事件
*/
public final class EvaluationPicClickListener implements View.OnClickListener
{
	public EvaluationPicClickListener(WeShopEvaluationView evaluationView)
	{
		this.page = evaluationView;
	}

	@Override
	public final void onClick(View view)
	{
		if (WeShopEvaluationView.getCoverList(this.page).size() > 0)
		{
			Intent intent = new Intent(WeShopEvaluationView.getActivity(this.page), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 200007;
			intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(this.page).get(0));
			intent.putExtra("ActionItem", actionItem);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.page));
			WeShopEvaluationView.getActivity(this.page).startActivityForResult(intent, 60234);
		}
		else
		{
			WeShopEvaluationView.getMainHandler(this.page).post(new EvaluationPicPromptRunnable(this));
		}
	}

	/** 评价页面  */
	final WeShopEvaluationView page;
}
