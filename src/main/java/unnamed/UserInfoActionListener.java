/*
 * Responds to a click by setting the view's page type to CART and launching a CART action item
 * through ActionLauncher with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopUserInfoView;

public final class UserInfoActionListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public UserInfoActionListener(WeShopUserInfoView view){
		this.view = view;
	}//UserInfoActionListener
	
	@Override
	public final void onClick(View v) {
		ActionItem tmpItem = new ActionItem();
		tmpItem.type = ActionLauncher.CART;
		WeShopUserInfoView.setPageType(view, ActionLauncher.CART);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), tmpItem, null);
	}//onClick
//UserInfoActionListener
}
