/*
 * Dialog button handler that opens ManageAccountActivity from the holder's activity and passes the
 * extra isExtends=true. The pressed button (which) is ignored, so any button it is attached to
 * opens the same screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3173633.ManageAccountActivity;

/**
 * 打开账号管理页面
 * 
 */

final class ExtendAccountClickListener implements DialogInterface.OnClickListener {
  /**
   * 父级holder
   */
  private AccountHolder parent;

  /**
   * 创建一个ExtendAccountClickListener
   * @param holder holder
   */
  ExtendAccountClickListener(final AccountHolder holder) {
    parent = holder;
  }

  /**
   * 点击
   * @param dialog DialogInterface
   * @param which int
   */
  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    Intent intent = new Intent(this.parent.holder.activity, ManageAccountActivity.class);
    intent.putExtra("isExtends", true);
    this.parent.holder.activity.startActivity(intent);

  }
}
