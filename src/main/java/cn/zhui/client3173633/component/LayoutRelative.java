package cn.zhui.client3173633.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The content container of a screen; tasks add their views to it.
 */
public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
