package cn.zhui.client3173633.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.RangeDecreaseListener;
import unnamed.RangeIncreaseListener;
import unnamed.RangeTextWatcher;

/**
 * Quantity picker: minus button, number input (1..max, at most five digits), plus button.
 */
public class MyRange extends LinearLayout {
	/** Told of every parsable value the input gets. */
	public interface OnValueChangedListener {
		void onValueChanged(int value);
	}

	private EditText input;
	private int max = 99999;
	private OnValueChangedListener decreaseListener;
	private OnValueChangedListener increaseListener;
	private OnValueChangedListener valueListener;

	public MyRange(Context context) {
		super(context);
		init(context);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Button minus = new Button(context);
		minus.setText("-");
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setGravity(Gravity.CENTER);
		input.setMinEms(3);
		input.setText("1");
		Button plus = new Button(context);
		plus.setText("+");
		addView(minus);
		addView(input);
		addView(plus);
		minus.setOnClickListener(new RangeDecreaseListener(this));
		plus.setOnClickListener(new RangeIncreaseListener(this));
		input.addTextChangedListener(new RangeTextWatcher(this));
	}

	/** the entered quantity, 1 when the input is not a number */
	public int getValue() {
		try {
			return Integer.parseInt(input.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public void setMax(int max) {
		this.max = max;
	}

	public static EditText getInput(MyRange r) {
		return r.input;
	}

	public static int getMax(MyRange r) {
		return r.max;
	}

	public static OnValueChangedListener getDecreaseListener(MyRange r) {
		return r.decreaseListener;
	}

	public static OnValueChangedListener getIncreaseListener(MyRange r) {
		return r.increaseListener;
	}

	public static OnValueChangedListener getValueListener(MyRange r) {
		return r.valueListener;
	}
}
