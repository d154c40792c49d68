/*
 * Checks the add-address form and, if every check passes, copies the fields into the view's
 * ReceiverInfo and starts ReceiverAddressSaveTask on a new thread. The checks run in a fixed
 * order: region ids, address, name, mobile, post code. The first failure shows a toast and
 * returns. Each text field is copied right after its own check passes. So an early return can
 * leave earlier fields updated in ReceiverInfo while later ones keep their old values. No progress
 * dialog is shown until all checks pass.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressSaveClickListener implements View.OnClickListener {

	/**
	 * Package-visible so that ReceiverAddressSaveTask can reach the form and its progress dialog.
	 */
	final WeShopReceiverAddressAddView view;

	public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView wnd) {
		this.view = wnd;
	}

	@Override
	public void onClick(View v) {
		// 发送地址保存请求
		// 首先检查地址, 确保提交的地址的合理性
		if (WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId == 0
				|| WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId == 0
				|| WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId == 0) {
			// A zero id means that level was never picked. For example, a picker result of only
			// province and city leaves districtId at 0, and the save stops here.
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
					R.string.we_shop_city_toast, Toast.LENGTH_SHORT).show();
			return;
		}
		// Only emptiness is tested, so text made only of spaces passes this check and the ones
		// below.
		if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
					R.string.we_shop_receive_address_title_toast, Toast.LENGTH_SHORT).show();
			return;
		}

		WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view)
				.getText().toString();

		if (WeShopReceiverAddressAddView.getReceiverNameEdit(this.view).getText().length() == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
					R.string.we_shop_receive_title_toast, Toast.LENGTH_SHORT).show();
			return;
		}

		WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getReceiverNameEdit(this.view)
				.getText().toString();

		if (WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().length() == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
					R.string.we_shop_mobile_toast, Toast.LENGTH_SHORT).show();
			return;
		}

		WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.view)
				.getText().toString();

		if (WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().length() == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
					R.string.we_shop_post_code_toast, Toast.LENGTH_SHORT).show();
			return;
		}

		WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.view)
				.getText().toString();

		// Built from the label texts, not the ids, with single spaces between them: labels A, B, C
		// and address D give "A B C D".
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress = WeShopReceiverAddressAddView.getProvinceView(this.view)
				.getText()
				+ " "
				+ WeShopReceiverAddressAddView.getCityView(this.view).getText()
				+ " "
				+ WeShopReceiverAddressAddView.getDistrictView(this.view).getText()
				+ " "
				+ WeShopReceiverAddressAddView.getReceiverInfo(this.view).address;

		// 是否设为默认地址
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView
				.isDefaultChecked(this.view);
		// The dialog appears only after validation; ReceiverAddressSaveTask dismisses it when it
		// ends.
		this.view.progressDialog.show();
		new Thread( new ReceiverAddressSaveTask(this) ).start();
	}
}
