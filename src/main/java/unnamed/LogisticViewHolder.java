/*
 * Holds one logistics row's four views, stored as the row's tag by LogisticAdapter so they can be
 * reused.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.view.WeShopLogisticView;

public final class LogisticViewHolder {
  TextView tipView;
  TextView timeView;
  TextView contentView;
  RelativeLayout background;

  LogisticViewHolder(WeShopLogisticView view){}
}
