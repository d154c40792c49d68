/*
 * Inflates the phone-and-code login form and gives each button a listener. The listeners get back
 * the fields, the code button, the input manager and a main-thread handler through static
 * accessors. The host activity is not stored but taken from the context on each call, so that
 * context must be a BaseActivity. Messages appear in an alert whose OK button uses
 * EmptyDialogClickListener.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.EmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SecondServiceEntryClickListener;
import unnamed.SendCodeClickListener;
import unnamed.ServiceEntryClickListener;

/**
 * Log in with phone number and SMS code, plus two service links. Hosted by a BaseActivity (the
 * context it is made with).
 */
public class WeShopLoginView extends LinearLayout {
	private final EditText phoneField;
	private final EditText codeField;
	private final Button codeButton;
	/**
	 * Main-looper handler, so runnables posted to it run on the UI thread, where the fields and
	 * button may be changed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final InputMethodManager inputManager;

	public WeShopLoginView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_login, this);
		this.phoneField = (EditText) findViewById(R.id.weshop_login_phone);
		this.codeField = (EditText) findViewById(R.id.weshop_login_code);
		this.codeButton = (Button) findViewById(R.id.weshop_login_getcode);
		// Fetched once from the context and kept for the listeners.
		this.inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.codeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.weshop_login_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.weshop_login_service1).setOnClickListener(new ServiceEntryClickListener(this));
		findViewById(R.id.weshop_login_service2).setOnClickListener(new SecondServiceEntryClickListener(this));
	}

	public static EditText getPhoneField(WeShopLoginView view) {
		return view.phoneField;
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		// Casts on every call; a context that is not a BaseActivity throws ClassCastException
		// here.
		return (BaseActivity) view.getContext();
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	public static EditText getCodeField(WeShopLoginView view) {
		return view.codeField;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		return view.inputManager;
	}

	public static Button getCodeButton(WeShopLoginView view) {
		return view.codeButton;
	}

	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog has no title, only the message and an OK button.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, new EmptyDialogClickListener(view)).show();
	}
}
