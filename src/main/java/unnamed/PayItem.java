/*
 * Holds one pay option's display name and pay type; the activity argument is unused.
 */
package unnamed;

import cn.zhui.client3173633.WeShopPayActivity;

public final class PayItem {
    String name;
    int type;

    public PayItem(WeShopPayActivity weShopPayActivity, String name, int type) {
        this.name = name;
        this.type = type;
    }
}
