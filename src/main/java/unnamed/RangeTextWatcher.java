/*
 * Text watcher for a MyRange input that limits entries to five characters and to the range's max.
 * After each change it reports the value to the value listener if the text parses, and stays
 * silent otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3173633.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
    private MyRange range;

    public RangeTextWatcher(MyRange range) {
        this.range = range;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            if (MyRange.getValueListener(this.range) != null) {
                MyRange.getValueListener(this.range).onValueChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
            }
        } catch (NumberFormatException e) {
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // setText here re-enters this watcher, and the clamped text passes both checks on the next
        // call, so the recursion ends. Example: typing "123456" with max 500 becomes "12345" and
        // then "500".
        if (text.length() > 5) {
            MyRange.getInput(this.range).setText(text.subSequence(0, 5));
            text = MyRange.getInput(this.range).getText();
        }

        if (text.length() != 0 && Integer.parseInt(text.toString()) > MyRange.getMax(this.range)) {
            MyRange.getInput(this.range).setText("" + MyRange.getMax(this.range));
        }

        MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
    }
}
