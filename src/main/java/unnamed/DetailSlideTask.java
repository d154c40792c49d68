/*
 * Slides a panel on the detail page open or shut in small steps. doInBackground works out how many
 * fixed-size steps cover the distance and publishes one {distance, step, 1-based index} triple per
 * step. onProgressUpdate turns each triple into a pixel offset for movePanel. onPreExecute sets
 * the page's animating flag, which the toggle listener checks so it ignores taps during a slide.
 * onPostExecute clears that flag and flips the hidden flag. A positive step opens the panel and
 * adds a short bounce.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

public final class DetailSlideTask extends AsyncTask
{
  private WeShopDetailPageView page;

  DetailSlideTask(WeShopDetailPageView weShopDetailPageView)
  {
    this.page = weShopDetailPageView;
  }

  private Void animate(Integer[] args)
  {
    if (args.length == 2)
    {
      // Rounded up so the last partial step is covered: distance 100 with step 15 gives 100/15 =
      // 6, remainder 10, so 7 steps.
      int steps = args[0].intValue() / Math.abs(args[1].intValue());
      if (args[0].intValue() % Math.abs(args[1].intValue()) != 0)
        steps++;
      for (int step = 0; step < steps; step++)
      {
        Integer[] progress = new Integer[3];
        progress[0] = args[0];
        progress[1] = args[1];
        progress[2] = Integer.valueOf(step + 1);
        publishProgress(progress);
        try
        {
          Thread.sleep(2L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
      // 展开时回弹一段距离
      if (args[1].intValue() > 0)
      {
        // The bounce is a tenth of the distance, moved at a quarter of the step, first back and
        // then forward. Distance 100 and step 15 give a bounce of 10 and a quarter step of 3, so
        // 10/3 = 3, plus one for the remainder, makes 4 steps each way.
        int bounce = 10 * args[0].intValue() / 100;
        int bounceSteps = bounce / Math.abs(args[1].intValue() / 4);
        if (bounce % Math.abs(args[1].intValue() / 4) != 0)
          bounceSteps++;
        for (int step = 0; step < bounceSteps; step++)
        {
          Integer[] backProgress = new Integer[3];
          backProgress[0] = Integer.valueOf(bounce);
          // Java division truncates toward zero, so -15/4 is -3. The back steps are -3, -3, -3, -1
          // and the forward steps +3, +3, +3, +1, so they cancel out.
          backProgress[1] = Integer.valueOf(-args[1].intValue() / 4);
          backProgress[2] = Integer.valueOf(step + 1);
          publishProgress(backProgress);
          try
          {
            Thread.sleep(20L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        for (int step = 0; step < bounceSteps; step++)
        {
          Integer[] forwardProgress = new Integer[3];
          forwardProgress[0] = Integer.valueOf(bounce);
          forwardProgress[1] = Integer.valueOf(args[1].intValue() / 4);
          forwardProgress[2] = Integer.valueOf(step + 1);
          publishProgress(forwardProgress);
          try
          {
            Thread.sleep(10L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return animate((Integer[])params);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // The hidden flag still holds the state from before this slide, so a panel that was showing
    // has just been slid shut and is now made invisible.
    if (!WeShopDetailPageView.isPanelHidden(this.page).booleanValue())
      WeShopDetailPageView.getPanel(this.page).setVisibility(View.INVISIBLE);
    WeShopDetailPageView.setPanelHidden(this.page, Boolean.valueOf(!WeShopDetailPageView.isPanelHidden(this.page).booleanValue()));
    WeShopDetailPageView.setAnimating(this.page, false);
    super.onPostExecute(result);
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] progress = (Integer[])values;
    int moved = Math.abs(progress[1].intValue()) * progress[2].intValue();
    // This drops to zero or below only on the final step, which then moves just the leftover. Step
    // -22 over 100 pixels ends with moved 110 and remaining -10, so the offset is -(22 - 10) =
    // -12, for a total of -100.
    int remaining = progress[0].intValue() - moved;
    int offset;
    // 最后一步只移动剩余的距离
    if (progress[1].intValue() < 0)
    {
      if (remaining > 0)
        offset = progress[1].intValue();
      else
        offset = -(Math.abs(progress[1].intValue()) - Math.abs(remaining));
    }
    else
    {
      if (remaining > 0)
        offset = progress[1].intValue();
      else
        offset = Math.abs(progress[1].intValue()) - Math.abs(remaining);
    }
    WeShopDetailPageView.movePanel(this.page, offset);
  }

  @Override
  protected final void onPreExecute()
  {
    // Set on the UI thread before any background work, so a second tap in the meantime is ignored.
    WeShopDetailPageView.setAnimating(this.page, true);
    android.os.Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
