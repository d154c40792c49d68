/*
 * Click listener whose onClick does nothing; the view passed to its constructor is not stored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {
  public EmptyClickListener(WeShopMessageHistroyListView view){}

	@Override public final void onClick(View view) {}
}
