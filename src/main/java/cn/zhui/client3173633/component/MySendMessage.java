package cn.zhui.client3173633.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3173633.R;
import unnamed.SendMessageClickListener;

/**
 * Message input bar: a text field and a send button that hands the tap to the listener.
 */
public class MySendMessage extends LinearLayout {
	/** What the send button does. */
	public interface OnSendListener {
		void send();
	}

	private EditText editText;
	private Button sendButton;
	private InputMethodManager inputManager;
	private OnSendListener listener;

	public MySendMessage(Context context) {
		super(context);
		init(context);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		inflate(context, R.layout.my_send_message, this);
		editText = (EditText) findViewById(R.id.et_send_message);
		sendButton = (Button) findViewById(R.id.btn_send_message);
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		sendButton.setOnClickListener(new SendMessageClickListener(this));
	}

	public void setOnSendListener(OnSendListener listener) {
		this.listener = listener;
	}

	/** the typed text */
	public String getText() {
		return editText.getText().toString();
	}

	/** sets the typed text; "" clears it */
	public void setMessage(String message) {
		editText.setText(message);
	}

	public static OnSendListener getListener(MySendMessage view) {
		return view.listener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputManager;
	}

	public static EditText getInputView(MySendMessage view) {
		return view.editText;
	}
}
