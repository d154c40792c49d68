/*
 * Buy button of the detail page, working in two stages: a tap while the panel is hidden shows it,
 * turns the arrow and starts a DetailSlideTask; a later tap builds an order-submit action from the
 * item's action parameter, the chosen SKU and the quantity, and launches it.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

public final class DetailBuyClickListener implements View.OnClickListener {

	// the view
	private WeShopDetailPageView detailView;

	/**
	 * create the listener
	 * 
	 * @param detailView
	 */
	public DetailBuyClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		// Returns early, so a tap while the panel animates starts nothing.
		if (WeShopDetailPageView.isAnimating(detailView)) {
			return;
		}
		if (WeShopDetailPageView.isPanelHidden(detailView)) {
			WeShopDetailPageView.getPanel(this.detailView)
					.setVisibility(View.VISIBLE);
			
			// setRotation exists only from API level 11, so older devices skip the rotation but
			// still expand.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrow(this.detailView).setRotation(180f);
				}
			
			// The slide task receives the view's height, taken as an absolute value, and the
			// number 15.
			new DetailSlideTask(this.detailView)
					.execute(new Integer[] {
							Math.abs(WeShopDetailPageView.getPanel(this.detailView)
									.getHeight()), 15 });
		} else {
			// With no network the tap does nothing and shows no message.
			if(DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.detailView))){
		        // Example: parameter "ID=5" with SKU "a" and count 2 gives
		        // "ID=5&SkuID=a&BuyCount=2".
		        String url = WeShopDetailPageView.getActionItem(this.detailView).actionParam
		        		+ "&SkuID=" + WeShopDetailPageView.getSkuId(this.detailView)
		        		+ "&BuyCount=" + WeShopDetailPageView.getRange(this.detailView).getValue();
		        
		        ActionItem actionItem = new ActionItem();
		        actionItem.type = ActionLauncher.ORDER_SUBMIT;
		        actionItem.actionParam = url;
		        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.detailView), actionItem, null);
			}
		}
	}
}
