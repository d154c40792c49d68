/*
 * Opens the address editor for the receiver address shown on the detail view. It builds a
 * BaseActivity intent flagged IsModify, carrying the current ReceiverInfo and an ADDRESS_EDIT
 * action. That intent is started for a result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopReceiverAddressDetailView;

// 修改收货地址事件处理
public final class ReceiverAddressModifyClickListener implements
		View.OnClickListener {
	private WeShopReceiverAddressDetailView view;

	public ReceiverAddressModifyClickListener(
			WeShopReceiverAddressDetailView wnd) {
		this.view = wnd;
	}

	@Override
	public void onClick(View v) {
		// 显示加载转轮图标
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView
				.getActivity(this.view), BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView
				.getReceiverInfo(this.view));
		ActionItem editAction = new ActionItem();
		// 打开地址编辑页面
		editAction.type = ActionLauncher.ADDRESS_EDIT;
		intent.putExtra("ActionItem", editAction);
		WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(
				intent, 60234);
		// startActivityForResult does not wait for the editor, so the dialog shown at the start of
		// onClick closes right after the launch request, in the same call.
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
	}
}
