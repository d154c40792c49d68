/*
 * Decrement button handler for a MyRange numeric input; 1 is the lowest value it steps down to.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.component.MyRange;

public final class RangeDecreaseListener implements View.OnClickListener {
    private MyRange range;

    public RangeDecreaseListener(MyRange range) {
        this.range = range;
    }

    @Override
    public final void onClick(View view) {
        try {
            int value = Integer.parseInt(MyRange.getInput(this.range).getText().toString());
            // Values of 1 or below are left as they are, but the listener is still told the
            // current value. Text that does not parse, such as an empty field, is reset to "1"
            // without notifying the listener.
            if (value > 1) {
                --value;
                MyRange.getInput(this.range).setText("" + value);
                MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
            }

            if (MyRange.getDecreaseListener(this.range) != null) {
                MyRange.getDecreaseListener(this.range).onValueChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
            }
        } catch (NumberFormatException e) {
            MyRange.getInput(this.range).setText("1");
            MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
        }
    }
}
