/*
 * Result listener that, only for request code 4, sets the result code 60235 on the view's
 * activity; other codes are ignored.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

public final class ExitResultListener implements ResultListener {
  private WeShopMessageHistroyListView view;
  
  public ExitResultListener(WeShopMessageHistroyListView view){ this.view = view; }

	@Override public final void onResult(int requestCode) {
		if(requestCode == 4) WeShopMessageHistroyListView.getActivity(view).setResult(60235);
	}
}
