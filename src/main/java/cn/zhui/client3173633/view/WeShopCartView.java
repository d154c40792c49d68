package cn.zhui.client3173633.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shopping cart (action type 241). Its rows (WeShopCartItemHolder) and data are not built yet.
 */
public class WeShopCartView extends LinearLayout {
	public WeShopCartView(Context context) {
		super(context);
	}

	public WeShopCartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
