/*
 * Toggles the detail page's panel on tap by starting a DetailSlideTask with the panel's height as
 * the distance. A step of 15 opens the panel, with a bounce, and a step of -22 closes it. Taps are
 * ignored while a slide runs. The arrow is rotated only on API 11 and above, where
 * View.setRotation exists.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

public final class DetailToggleClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public DetailToggleClickListener(WeShopDetailPageView view)
  {
    this.page = view;
  }

  @Override
  public final void onClick(View view)
  {
    if (!WeShopDetailPageView.isAnimating(this.page))
    {
      if (WeShopDetailPageView.isPanelHidden(this.page).booleanValue())
      {
        // Made visible before sliding so the opening steps are drawn; the closing path leaves
        // hiding to the task's onPostExecute.
        WeShopDetailPageView.getPanel(this.page).setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 11)
          WeShopDetailPageView.getArrow(this.page).setRotation(180.0F);
        DetailSlideTask showTask = new DetailSlideTask(this.page);
        Integer[] showArgs = new Integer[2];
        showArgs[0] = Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(this.page).getHeight()));
        showArgs[1] = Integer.valueOf(15);
        showTask.execute(showArgs);
      }
      else
      {
        if (Build.VERSION.SDK_INT >= 11)
          WeShopDetailPageView.getArrow(this.page).setRotation(360.0F);
        DetailSlideTask hideTask = new DetailSlideTask(this.page);
        Integer[] hideArgs = new Integer[2];
        hideArgs[0] = Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(this.page).getHeight()));
        hideArgs[1] = Integer.valueOf(-22);
        hideTask.execute(hideArgs);
      }
    }
  }
}
