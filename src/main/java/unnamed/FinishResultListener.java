/*
 * Sets result code 1 on the finish view's activity when request code 4 arrives; other codes are
 * ignored.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopFinishView;

public final class FinishResultListener implements ResultListener {
  private WeShopFinishView view;
  
  public FinishResultListener(WeShopFinishView view){ this.view = view; }

	@Override public final void onResult(int requestCode) {
		if(requestCode == 4) WeShopFinishView.getActivity(view).setResult(1);
	}
}
