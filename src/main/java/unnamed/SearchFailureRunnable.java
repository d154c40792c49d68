/*
 * Posted by SearchItemsLoader when the server answers without success. It dismisses the loading
 * dialog, then shows the result's status message in the host activity.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopShopHomeView;

final class SearchFailureRunnable
  implements Runnable
{
  private SearchItemsLoader task;
  private ItemSearchResult result;

  SearchFailureRunnable(SearchItemsLoader task, ItemSearchResult result)
  {
    this.task = task;
    this.result = result;
  }

  public final void run()
  {
    WeShopShopHomeView.getLoadingDialog(this.task.view).dismiss();
    WeShopShopHomeView.showMessage(this.task.view, WeShopShopHomeView.getHostActivity(this.task.view), this.result.status.message);
    // With no item adapter in place, the list view is explicitly left without one.
    if (WeShopShopHomeView.getItemAdapter(this.task.view) == null)
      WeShopShopHomeView.getItemListView(this.task.view).setAdapter(null);
  }
}
