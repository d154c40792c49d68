package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 我的制卷列表点击事件
 * 
 */

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
  /**
   * MyCouponActivity
   */
  private MyCouponActivity activity;

  /**
   * 创建一个CouponItemClickListener
   * @param couponActivity MyCouponActivity
   */
  public CouponItemClickListener(final MyCouponActivity couponActivity) {
    this.activity = couponActivity;
  }

  /**
   * 点击某项
   * @param parent AdapterView
   * @param view View
   * @param position int
   * @param id long
   */
  @Override
  public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    // List items start at adapter position 1, so position 1 opens coupon 0. Coupons without an
    // action are ignored.
    if (MyCouponActivity.getCoupons(this.activity).get(position - 1).action != null) {
      ActionLauncher.launch(
                     MyCouponActivity.getActivityContext(this.activity),
                     MyCouponActivity.getCoupons(this.activity).get(position - 1).action, null);
    }
  }
}
