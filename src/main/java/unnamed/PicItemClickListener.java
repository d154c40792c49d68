/*
 * Click handler for one grid thumbnail. It builds an action item of type 200009 whose parameter
 * carries the item's uid as "&hpUid=<uid>", and hands it to ActionLauncher with the page's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

final class PicItemClickListener
  implements View.OnClickListener
{
  private PicGridAdapter adapter;

  private PicItem item;

  PicItemClickListener(PicGridAdapter adapter, PicItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200009;
    actionItem.actionParam = ("&hpUid=" + this.item.uid);
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.page), actionItem, null);
  }
}
