/*
 * Applies stored layout parameters to the shop home view's search field when run. Because the
 * params are held by reference, edits made to them before run take effect.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3173633.view.WeShopShopHomeView;

public final class ShopHomeLayoutUpdater
  implements Runnable
{
  private RelativeLayout.LayoutParams params;
  private WeShopShopHomeView view;

  public ShopHomeLayoutUpdater(WeShopShopHomeView view, RelativeLayout.LayoutParams params)
  {
    this.view = view;
    this.params = params;
  }

  public final void run()
  {
    WeShopShopHomeView.getSearchEditText(this.view).setLayoutParams(this.params);
  }
}
