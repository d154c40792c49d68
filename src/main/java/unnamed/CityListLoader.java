/*
 * Worker job started by ReceiverAddressAddClickListener that fetches the city list. On success
 * with data it opens the city picker at level 0, with request code 60234, which
 * ActivityResultCityListener checks. A failed status or an empty list is instead reported by
 * posting an updater to the UI handler. The progress dialog shown before the thread starts is
 * dismissed on every path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

final class CityListLoader implements Runnable {
	final ReceiverAddressAddClickListener parent;

	CityListLoader(ReceiverAddressAddClickListener obj) {
		this.parent = obj;
	}

	@Override
	public void run() {
		try {
			// This runs off the UI thread, so both error paths post to the view's UI handler
			// instead of touching widgets here.
			CityListResult result = ApiClient.loadCityList(WeShopReceiverAddressAddView.getActivity(this.parent.view), 1);
			if (!result.status.success) {
				// 运行失败提示
				WeShopReceiverAddressAddView.getUiHandler(this.parent.view).post(
						new CityListResultUpdater(this, result));
			} else {
				if (result.hasData) {
					Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.parent.view),
							BaseActivity.class);
					Bundle data = new Bundle();
					data.putSerializable("cityListInfo", result);
					// 从省级(0级)开始
					data.putInt("level", 0);
					intent.putExtras(data);
					ActionItem picker = new ActionItem();
					// 城市选择动作
					picker.type = ActionLauncher.CITY_PICKER;
					intent.putExtra("ActionItem", picker);
					// The request code 60234 must match what ActivityResultCityListener tests
					// before it reads the preCity list.
					WeShopReceiverAddressAddView.getActivity(this.parent.view).startActivityForResult(intent,
							60234);
				} else {
					// 没有城市数据时提示
					WeShopReceiverAddressAddView.getUiHandler(this.parent.view).post(
							new CityListEmptyPoster(this));
				}
			}
			// Dismissed here and in the catch, so the dialog never stays up once loading ends.
			this.parent.view.progressDialog.dismiss();
		} catch (Exception e) {
			this.parent.view.progressDialog.dismiss();
			// Exceptions are only logged; the user sees the dialog close with no message.
			e.printStackTrace();
		}
	}
}
