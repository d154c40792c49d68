/*
 * Increment button handler for a MyRange numeric input, capped at the range's max and at 99999.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.component.MyRange;

public final class RangeIncreaseListener implements View.OnClickListener {
    private MyRange range;

    public RangeIncreaseListener(MyRange range) {
        this.range = range;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The value goes up only while it is below both limits, so with max 10 the text "10"
            // stays "10". Either way the caret moves to the end and the increase listener gets the
            // value, while unparsable text becomes "1" with no notification.
            if (Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < 99999 && Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < MyRange.getMax(this.range)) {
                MyRange.getInput(this.range).setText("" + (Integer.parseInt(MyRange.getInput(this.range).getText().toString()) + 1));
            }

            MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
            if (MyRange.getIncreaseListener(this.range) != null) {
                MyRange.getIncreaseListener(this.range).onValueChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
            }
        } catch (NumberFormatException e) {
            MyRange.getInput(this.range).setText("1");
            MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
        }
    }
}
