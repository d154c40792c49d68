/*
 * Responds to a click by building a MY_ORDERS action item with the parameter FilterType=8. It then
 * sets the view's page type to MY_ORDERS and runs a new RequestTask for the view's activity with
 * that item.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public FilterType8ClickListener(WeShopUserInfoView view){
		this.view = view;
	}//FilterType8ClickListener
	
	@Override
	public final void onClick(View v) {
		ActionItem tmpItem = new ActionItem();
		tmpItem.type = ActionLauncher.MY_ORDERS;
		WeShopUserInfoView.setPageType(view, ActionLauncher.MY_ORDERS);
		tmpItem.actionParam = "FilterType=8";
		RequestTask task = new RequestTask(
				WeShopUserInfoView.getActivity(view), tmpItem, 1, null, null, null);
		task.execute();
	}//onClick
//FilterType8ClickListener
}
