/*
 * Refresh callback that reloads the evaluation page by passing the page's own stored load
 * parameter to loadData.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopEvaluationView;

public final class EvaluationRefreshListener implements ActionCallback
{
  private WeShopEvaluationView page;

  public EvaluationRefreshListener(WeShopEvaluationView view)
  {
    this.page = view;
  }

  @Override
  public final void onRefresh()
  {
    WeShopEvaluationView.loadData(this.page, WeShopEvaluationView.getLoadParam(this.page));
  }
}
