/*
 * Caches the avatar and four text views of one nearby-shop row; nameText carries the promotion
 * badge and tagText the shop name.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundItemHolder
{

    public WeShopAroundItemHolder(WeShopAroundView weshoparoundview)
    {
    }

    RoundImageView avatar;
    TextView nameText;
    TextView tagText;
    TextView hoursText; //营业时间
    TextView addressText;
}
