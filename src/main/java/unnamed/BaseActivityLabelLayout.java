/*
 * Inflates the labelview layout into this LinearLayout and exposes its divider and text views as
 * public fields for callers to style or fill. The activity argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;

public final class BaseActivityLabelLayout extends LinearLayout {
    public View divider;
    public TextView label;

    public BaseActivityLabelLayout(BaseActivity baseActivity, Context context) {
        super(context);
        inflate(context, R.layout.labelview, this);
        this.divider = findViewById(R.id.labelview_divider);
        this.label = (TextView) findViewById(R.id.labelview_text);
    }
}
