/*
 * Posted to the UI thread by SearchItemsLoader when its request throws. It only dismisses the
 * loading dialog and shows no message.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopShopHomeView;

final class SearchErrorRunnable
  implements Runnable
{
  private SearchItemsLoader task;

  SearchErrorRunnable(SearchItemsLoader task)
  {
    this.task = task;
  }

  public final void run()
  {
    WeShopShopHomeView.getLoadingDialog(this.task.view).dismiss();
  }
}
