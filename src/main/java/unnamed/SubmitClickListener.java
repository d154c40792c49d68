/*
 * Submit button handler. It passes the order info's submitAction to ActionLauncher.launch in the
 * submit view's activity, so the action alone decides what submitting does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopOrderSubmitView;

/**
 * 提交订单按钮的行为事件操作<br>
 **/
public final class SubmitClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView submitView;

	public SubmitClickListener(WeShopOrderSubmitView wnd) {
		this.submitView = wnd;
	}

	@Override
	public void onClick(View v) {
		// 执行订单的提交动作
		ActionLauncher.launch(WeShopOrderSubmitView.getActivity(this.submitView),
				WeShopOrderSubmitView.getOrderInfo(this.submitView).submitAction, null);
	}
}
