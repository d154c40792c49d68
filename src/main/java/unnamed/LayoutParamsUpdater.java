/*
 * Applies stored layout parameters to the shop home view's search field when run. The params
 * object is held by reference, so any change made to it before run is what gets applied.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3173633.view.WeShopShopHomeView;

public final class LayoutParamsUpdater
  implements Runnable
{
  private RelativeLayout.LayoutParams params;
  private WeShopShopHomeView view;

  public LayoutParamsUpdater(WeShopShopHomeView view, RelativeLayout.LayoutParams params)
  {
    this.view = view;
    this.params = params;
  }

  public final void run()
  {
    WeShopShopHomeView.getSearchEditText(this.view).setLayoutParams(this.params);
  }
}
