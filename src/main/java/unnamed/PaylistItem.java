/*
 * Holds one pay option's name and type for PaylistAdapter; the activity argument is unused.
 */
package unnamed;

import cn.zhui.client3173633.PaylistActivity;

public final class PaylistItem {
    String name;
    int type;

    public PaylistItem(PaylistActivity paylistActivity, String name, int type) {
        this.name = name;
        this.type = type;
    }
}
