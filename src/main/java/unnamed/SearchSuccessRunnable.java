/*
 * UI-thread step after a successful search. It closes the loading dialog, then shows the view's
 * display items. When no adapter exists yet, it creates a ShopItemAdapter over those items and
 * attaches it to the list. Otherwise it hands the items to the existing adapter and notifies it.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopShopHomeView;

final class SearchSuccessRunnable
  implements Runnable
{
  private SearchItemsLoader task;

  SearchSuccessRunnable(SearchItemsLoader task)
  {
    this.task = task;
  }

  public final void run()
  {
    WeShopShopHomeView.getLoadingDialog(this.task.view).dismiss();
    if (WeShopShopHomeView.getItemAdapter(this.task.view) == null)
    {
      WeShopShopHomeView.setItemAdapter(this.task.view, new ShopItemAdapter(this.task.view, WeShopShopHomeView.getHostActivity(this.task.view), WeShopShopHomeView.getDisplayItems(this.task.view)));
      WeShopShopHomeView.getItemListView(this.task.view).setAdapter(WeShopShopHomeView.getItemAdapter(this.task.view));
      // Returning here leaves the new-search flag set; only the existing-adapter path below clears
      // it.
      return;
    }
    WeShopShopHomeView.getItemAdapter(this.task.view).setItems(WeShopShopHomeView.getDisplayItems(this.task.view));
    WeShopShopHomeView.getItemAdapter(this.task.view).notifyDataSetChanged();
    if (WeShopShopHomeView.isNewSearch(this.task.view))
    {
      WeShopShopHomeView.setNewSearch(this.task.view, false);
    }
  }
}
