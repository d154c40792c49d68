package cn.zhui.client3173633.view;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.CShakeViewHolder;
import unnamed.ShakeDetector;

/**
 * A screen that listens for shakes while it is shown.
 */
public class CShakeView extends LinearLayout {
	private ShakeDetector shakeDetector;

	public CShakeView(Context context) {
		super(context);
		// what a shake does is not known yet
		shakeDetector = new ShakeDetector(context, null);
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.shakeDetector;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		new CShakeViewHolder(this).trigger();
	}

	@Override
	protected void onDetachedFromWindow() {
		shakeDetector.stop();
		super.onDetachedFromWindow();
	}
}
