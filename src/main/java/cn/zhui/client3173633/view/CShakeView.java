/*
 * Shows a hint text and runs a ShakeDetector while the window is visible; a shake launches a
 * nearby-shops action titled from resources. Starting goes through CShakeViewHolder, while hiding
 * or detaching stops the detector directly.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CShakeViewHolder;
import unnamed.ShakeDetector;

/**
 * A screen that listens for shakes while it is shown: a shake opens the shops nearby.
 */
public class CShakeView extends LinearLayout {
	private ShakeDetector shakeDetector;

	public CShakeView(final Context context) {
		super(context);
		TextView hint = new TextView(context);
		hint.setText(R.string.shake_hint);
		addView(hint);
		// Each shake builds a new NEARBY ActionItem with no source and launches it through
		// ActionLauncher.
		shakeDetector = new ShakeDetector(context, new Runnable() {
			public void run() {
				ActionItem item = new ActionItem();
				item.type = ActionLauncher.NEARBY;
				item.title = context.getString(R.string.around_title);
				ActionLauncher.launch(context, item, null);
			}
		});
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.shakeDetector;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts listening as soon as the view enters a window, without waiting for a visibility
		// change.
		new CShakeViewHolder(this).trigger();
	}

	/** no shakes while another screen covers this one */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			new CShakeViewHolder(this).trigger();
		} else {
			shakeDetector.stop();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops before super so the detector is not left running after the view leaves its window.
		shakeDetector.stop();
		super.onDetachedFromWindow();
	}
}
