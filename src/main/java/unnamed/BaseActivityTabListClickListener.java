/*
 * Click handler for one entry of a tab list. Each entry gets its own instance with a fixed index,
 * and a click selects that index on the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.BaseActivity;

public final class BaseActivityTabListClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public BaseActivityTabListClickListener(BaseActivity baseActivity, int i) {
        this.activity = baseActivity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectItem(this.index, true);
    }
}
