/*
 * Holds the name label of one area row, so a recycled row need not look it up again.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundAreaHolder
{

    public WeShopAroundAreaHolder(WeShopAroundView weshoparoundview)
    {
    }

    TextView label;
}
