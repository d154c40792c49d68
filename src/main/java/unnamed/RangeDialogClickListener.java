/*
 * Confirm handler for the range dialog. It closes the dialog and stores the range widget's current
 * value in the order-submit info. It then shows that value on the range label.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.MyRange;
import cn.zhui.client3173633.view.WeShopOrderSubmitView;

/**
 * 范围选择对话框的确认按钮<br>
 **/
public final class RangeDialogClickListener implements
		View.OnClickListener {
	private WeShopOrderSubmitView submitView;
	private Dialog dialog;
	private MyRange range;

	public RangeDialogClickListener(WeShopOrderSubmitView wnd, Dialog d, MyRange range) {
		this.submitView = wnd;
		// 保存对话框
		dialog = d;
		this.range = range;
	}

	@Override
	public void onClick(View v) {
		// 关闭对话框
		dialog.dismiss();
		// 保存设定的范围
		WeShopOrderSubmitView.getSubmitInfo(this.submitView).range = range.getValue();
		// The label is formatted from the same getValue result just stored, through the
		// we_shop_range resource, so the label and the stored range agree.
		WeShopOrderSubmitView.getRangeView(this.submitView).setText(String.format(
				this.submitView.getResources().getString(R.string.we_shop_range),
				range.getValue()));
	}
}
