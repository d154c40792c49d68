/*
 * Handles the result of the picture screen opened by EvaluationPicClickListener. When the codes
 * match, it stores the returned picture list on the page and chooses between the single-picture
 * view and a grid. With more than one picture it builds a new adapter, places the content layout
 * below the grid and starts a load task for each listed picture whose progress is not 100.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationActivityResultHandler
  implements ActivityResultListener
{
  private WeShopEvaluationView page;

  public EvaluationActivityResultHandler(WeShopEvaluationView view)
  {
    this.page = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent extData)
  {
    // 60234 is the request code EvaluationPicClickListener passes to startActivityForResult; any
    // other code pair is ignored.
    if ((requestCode == 60234) && (resultCode == 50000))
    {
      ArrayList selectedPics = extData.getParcelableArrayListExtra("SelectedPics");
      // A missing extra keeps the list stored earlier, and the size check below then runs on that
      // older list.
      if (selectedPics != null)
        WeShopEvaluationView.setSelectedPics(this.page, selectedPics);
      if (WeShopEvaluationView.getSelectedPics(this.page).size() > 1)
      {
        WeShopEvaluationView.getSinglePicView(this.page).setVisibility(View.GONE);
        WeShopEvaluationView.getPicGrid(this.page).setVisibility(View.VISIBLE);
        WeShopEvaluationView.setPicAdapter(this.page, new EvaluationPicAdapter(this.page, WeShopEvaluationView.getSelectedPics(this.page)));
        WeShopEvaluationView.getPicGrid(this.page).setAdapter(WeShopEvaluationView.getPicAdapter(this.page));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopEvaluationView.getContentLayout(this.page).getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
        WeShopEvaluationView.getContentLayout(this.page).setLayoutParams(layoutParams);
        // The index runs from 0 to count - 2, and each task gets its own index.
        for (int i = 0; i < -1 + WeShopEvaluationView.getPicAdapter(this.page).getCount(); i++)
          if (WeShopEvaluationView.getPicAdapter(this.page).getPicItem(i).progress != 100)
          {
            EvaluationPicLoadTask loadTask = new EvaluationPicLoadTask(this.page, i);
            if (Build.VERSION.SDK_INT >= 11)
            {
              // The shared pool lets these tasks run in parallel on API 11 and above.
              loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            else
            {
              loadTask.execute(new Void[0]);
            }
          }
      }
      else
      {
        // With one picture or none, the single view is shown and the grid hidden; the adapter is
        // left untouched.
        WeShopEvaluationView.getSinglePicView(this.page).setVisibility(View.VISIBLE);
        WeShopEvaluationView.getPicGrid(this.page).setVisibility(View.GONE);
      }
    }
  }
}
