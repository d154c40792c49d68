/*
 * Worker job that sends the form's ReceiverInfo to the server. In add mode it sends a hand-built
 * GET URL through HttpClient; in modify mode it calls ApiClient.updateReceiverInfo. On success it
 * returns the info to the previous screen with result 10003 (added) or 10001 (modified) and
 * finishes the activity. On failure it posts an error updater to the UI handler. The progress
 * dialog is dismissed on every path, and exceptions are only logged.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddressSaveTask implements Runnable {
	final ReceiverAddressSaveClickListener parent;

	ReceiverAddressSaveTask(ReceiverAddressSaveClickListener obj) {
		this.parent = obj;
	}

	@Override
	public void run() {
		// 开始提交收货地址
		try {
			// 非修改模式时新增地址
			if (!WeShopReceiverAddressAddView.isModify(this.parent.view)) {
				BaseActivity context = WeShopReceiverAddressAddView.getActivity(this.parent.view);
				ReceiverInfo ri = WeShopReceiverAddressAddView.getReceiverInfo(this.parent.view);
				// The free-text fields go through URLEncoder.encode so that spaces or & in them
				// cannot split the query; ids and the remaining fields are appended directly.
				String url = ServerConfig.getServerUrl(context, "");
				url += "/weshop/user/WsReceiverAdd." + ServerConfig.pageExtension;
				url += "?Province=" + ri.provinceId;
				url += "&City=" + ri.cityId;
				url += "&District=" + ri.districtId;
				url += "&postCode=" + URLEncoder.encode(ri.postCode);
				url += "&address=" + URLEncoder.encode(ri.address);
				url += "&receiverName=" + URLEncoder.encode(ri.receiverName);
				url += "&mobileNumber=" + URLEncoder.encode(ri.mobileNumber);
				url += "&areaCode=" + ri.areaCode;
				url += "&phoneNumber=" + ri.phoneNumber;
				url += "&phoneExt=" + ri.phoneExt;
				url += "&IsDefault=" + ri.isDefault;
				url += ServerConfig.getCommonParams(context);
				// SaveResult parses the raw response from HttpClient.request, and its status
				// decides which branch runs.
				SaveResult res = new SaveResult(HttpClient.request(context, url, 0, true,
                        false));
				if (res.status.success) {
					// 返回提交成功消息并关闭界面
					Intent intent = new Intent();
					// 保存服务器返回的地址ID
					WeShopReceiverAddressAddView.getReceiverInfo(this.parent.view).id = res.id;
					// 值返回添加的ReceiverInfo给上一页并刷新
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(
							this.parent.view));
					// The result code 10003 for an add and 10001 for an update let the caller tell
					// the two outcomes apart.
					WeShopReceiverAddressAddView.getActivity(this.parent.view).setResult(
							10003, intent);
					WeShopReceiverAddressAddView.getActivity(this.parent.view).finish();
				} else {
					// 添加地址失败
					WeShopReceiverAddressAddView.getUiHandler(this.parent.view).post(
							new AddFailureUpdater(this, res));
				}
			} else {
				// The modify path sends the whole ReceiverInfo as prepared by
				// ReceiverAddressSaveClickListener; the URL building above is not used here.
				ResultStatus res = ApiClient.updateReceiverInfo(WeShopReceiverAddressAddView.getActivity(
						this.parent.view), WeShopReceiverAddressAddView.getReceiverInfo(this.parent.view));
				if (res.success) {
					// 更新成功则刷新列表
					Intent intent = new Intent();
					// 值返回修改的ReceiverInfo给上一页并刷新
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(
							this.parent.view));
					WeShopReceiverAddressAddView.getActivity(this.parent.view).setResult(
							10001, intent);
					WeShopReceiverAddressAddView.getActivity(this.parent.view).finish();
				} else {
					// 更新地址失败
					WeShopReceiverAddressAddView.getUiHandler(this.parent.view).post(
							new SaveFailureUpdater(this, res));
				}
			}
			this.parent.view.progressDialog.dismiss();
		} catch (Exception e) {
			this.parent.view.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
