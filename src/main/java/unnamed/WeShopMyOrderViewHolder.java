/*
 * Holds a WeShopMyOrderView and passes each WeShopOrder straight to its showOrder, adding no logic
 * of its own.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopMyOrderView;

public class WeShopMyOrderViewHolder {
    public final WeShopMyOrderView view;

    public WeShopMyOrderViewHolder(WeShopMyOrderView weShopMyOrderView) {
        this.view = weShopMyOrderView;
    }

    public void showOrder(WeShopOrder order) {
        this.view.showOrder(order);
    }
}
