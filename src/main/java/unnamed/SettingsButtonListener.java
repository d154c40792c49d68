/*
 * Click handler that opens LocalSettingsActivity from the activity held by its SettingsHolder,
 * with no extras; the clicked view is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.LocalSettingsActivity;

/**
 * 设置
 * 
 */

final class SettingsButtonListener implements View.OnClickListener {
  /**
   * 父级holder
   */
  private SettingsHolder holder;

  /**
   * 创建设置按钮事件
   * @param holder SettingsHolder
   */
  SettingsButtonListener(final SettingsHolder holder) {
    this.holder = holder;
  }

  /**
   * 点击
   * @param view View
   */
  @Override
  public void onClick(final View view) {
    Intent intent = new Intent(this.holder.activity, LocalSettingsActivity.class);
    this.holder.activity.startActivity(intent);
  }
}
