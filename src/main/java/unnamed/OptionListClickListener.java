/*
 * Opens OptionListActivity from the view's activity, marking the launch as extended and coming
 * from the user-info view, and passes on the view's account-hiding setting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.view.WeShopUserInfoView;

public final class OptionListClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public OptionListClickListener(WeShopUserInfoView view){
		this.view = view;
	}//OptionListClickListener
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopUserInfoView.getActivity(view),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);

		// HideAccount is set only for "1" or "0"; any other value leaves the extra absent. Since
		// equals is called on the result, getHideAccount must not return null.
		if (WeShopUserInfoView.getHideAccount(view).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccount(view).equals("0")) {
			intent.putExtra("HideAccount", false);
		}
		// Request code 60234 is what the activity's onActivityResult receives for this launch.
		WeShopUserInfoView.getActivity(view).startActivityForResult(intent, 60234);
	}//onClick
//OptionListClickListener
}
