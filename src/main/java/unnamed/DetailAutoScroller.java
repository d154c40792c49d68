/*
 * Background loop that moves the detail page's picture gallery every three seconds, forward to the
 * last picture and then back to the first. The direction flag, gallery and picture list all live
 * on the page and are reached through its static accessors. An interrupt during the sleep ends the
 * loop.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopDetailPageView;

public final class DetailAutoScroller
  implements Runnable
{
  private WeShopDetailPageView page;

  public DetailAutoScroller(WeShopDetailPageView view)
  {
    this.page = view;
  }

  @Override
  public final void run()
  {
    // 每3秒滚动一次，到头后反向
    while (true)
    {
      try
      {
        Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
        return;
      }
      // The index is read before the move, so the end check sees the old index: with three
      // pictures, the forward step from index 2 still calls showNext and then flips the direction.
      int position = WeShopDetailPageView.getGallery(this.page).getSelectedItemPosition();
      // Marked as not user driven before every automatic move.
      WeShopDetailPageView.setUserScrolling(this.page, false);
      if (WeShopDetailPageView.isScrollingBack(this.page))
      {
        WeShopDetailPageView.getGallery(this.page).showPrevious();
        if (position <= 0)
          WeShopDetailPageView.setScrollingBack(this.page, !WeShopDetailPageView.isScrollingBack(this.page));
        continue;
      }
      WeShopDetailPageView.getGallery(this.page).showNext();
      if (position >= WeShopDetailPageView.getDetailData(this.page).shopInfo.picUrls.size() - 1)
        WeShopDetailPageView.setScrollingBack(this.page, !WeShopDetailPageView.isScrollingBack(this.page));
    }
  }
}
