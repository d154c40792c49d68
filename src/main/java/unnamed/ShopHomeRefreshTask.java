/*
 * Calls the shop home view's static refresh on the stored view, on whichever thread runs this.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask
  implements Runnable
{
  private WeShopShopHomeView view;

  public ShopHomeRefreshTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final void run()
  {
    WeShopShopHomeView.refresh(this.view);
  }
}
