/*
 * Title button listener that, when clicked, sets result code 1 on the finish view's activity.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopFinishView;

public final class FinishClickListener implements TitleButtonListener {
  private WeShopFinishView view;
  
  public FinishClickListener(WeShopFinishView view){ this.view = view; }

	@Override public final void onClick() { WeShopFinishView.getActivity(view).setResult(1); }
}
