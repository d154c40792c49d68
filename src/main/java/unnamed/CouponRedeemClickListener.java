package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 兑换制卷点击事件
 * 
 */

public final class CouponRedeemClickListener implements View.OnClickListener {
  /**
   * 执行MyCouponActivity
   */
  private MyCouponActivity activity;

  /**
   * 制券key输入框
   */
  private EditText input;

  /** 对话框对象 */
  private Dialog dialog;

  /**
   * 创建一个CouponRedeemClickListener对象
   * @param couponActivity MyCouponActivity
   * @param inputText 存放制券key的输入框
   * @param inputDialog 输入制券key的对话框
   */
  public CouponRedeemClickListener(final MyCouponActivity couponActivity, final EditText inputText,
      final Dialog inputDialog) {
    // On click, an entered key is redeemed through drawCoupon. The dialog closes either way, so an
    // empty input just closes it.
    this.activity = couponActivity;
    this.input = inputText;
    this.dialog = inputDialog;
  }

  /**
   * 兑换制券
   * @param v View
   */
  @Override
  public void onClick(final View v) {
    // 如果输入了制券key
    if (this.input.getText().length() > 0) {
      // 如果输入的字符不为空
      if (!this.input.getText().equals("")) {
        // 执行兑换制券
          MyCouponActivity.drawCoupon(this.activity, this.input.getText().toString());
      }
    }
    // 关闭对话框
    this.dialog.dismiss();
  }
}
