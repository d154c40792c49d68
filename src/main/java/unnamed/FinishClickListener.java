package unnamed;

import cn.zhui.client3173633.view.WeShopFinishView;

public final class FinishClickListener implements TitleButtonListener {
  private WeShopFinishView activity;
  
  public FinishClickListener(WeShopFinishView activity){ this.activity = activity; }

	/**
	 * Every click sets the activity result to 1.
	 */
	@Override public final void onClick() { WeShopFinishView.getActivity(activity).setResult(1); }
}
