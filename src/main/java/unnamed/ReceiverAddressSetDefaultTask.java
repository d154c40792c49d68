/*
 * Background step of making a receiver address the default: it flips the page's
 * ReceiverInfo.isDefault, sends the whole record through ApiClient.updateReceiverInfo and reacts
 * to the returned ResultStatus. On failure it restores the previous flag and posts
 * ReceiverAddressUpdateFailureNotifier to the page's UI handler to show the server message. On
 * success it sets result code 10003 and finishes the activity. An exception restores the flag and
 * only prints the stack trace, with no message to the user.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3173633.view.WeShopReceiverAddressDetailView;

final class ReceiverAddressSetDefaultTask implements Runnable {
	final ReceiverAddressSetDefaultClickListener parent;

	ReceiverAddressSetDefaultTask(ReceiverAddressSetDefaultClickListener obj) {
		this.parent = obj;
	}

	@Override
	public void run() {
		// 设为默认地址并提交更新
		final boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(this.parent.view).isDefault;
		WeShopReceiverAddressDetailView.getReceiverInfo(this.parent.view).isDefault = true;
		// isDefault is set before the request, which sends it; a failed update puts the old value back.
		try {
			ResultStatus res = ApiClient.updateReceiverInfo(WeShopReceiverAddressDetailView.getActivity(
					this.parent.view), WeShopReceiverAddressDetailView.getReceiverInfo(this.parent.view));
			if (!res.success) {
				WeShopReceiverAddressDetailView.getReceiverInfo(this.parent.view).isDefault = wasDefault;
				// 错误消息提示
				WeShopReceiverAddressDetailView.getUiHandler(this.parent.view).post(
						new ReceiverAddressUpdateFailureNotifier(this, res));
			} else {
				// 返回提交成功消息并关闭界面
				Intent intent = new Intent();
				// 关闭本页面
				WeShopReceiverAddressDetailView.getActivity(this.parent.view).setResult(
						10003, intent);
				// On success the page returns result 10003 with an empty intent and closes.
				WeShopReceiverAddressDetailView.getActivity(this.parent.view).finish();
			}
			WeShopReceiverAddressDetailView.getProgressDialog(this.parent.view).dismiss();
		} catch (Exception e) {
			WeShopReceiverAddressDetailView.getReceiverInfo(this.parent.view).isDefault = wasDefault;
			WeShopReceiverAddressDetailView.getProgressDialog(this.parent.view).dismiss();
			e.printStackTrace();
		}
	}
}
