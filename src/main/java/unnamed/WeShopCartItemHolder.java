/*
 * Caches the image, text and layout views of one cart row, so an adapter can bind a recycled row
 * without looking each view up again. The fields are package-private.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.view.WeShopCartView;

public final class WeShopCartItemHolder
{

    WeShopCartItemHolder(WeShopCartView weshopcartview)
    {
    }

    ImageView thumbnail;
    ImageView checkIcon;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    TextView countText;
    TextView footerText;
    TextView statusText;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    TextView badgeText;
}
