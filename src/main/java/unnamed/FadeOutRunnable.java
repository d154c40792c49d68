/*
 * Fades the HTML mode activity's splash view from full opacity to none over one second and then
 * leaves it hidden.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3173633.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable {

	private HtmlModeActivity activity;

	public FadeOutRunnable(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		AlphaAnimation alphaanimation = new AlphaAnimation(1F, 0F);
		alphaanimation.setDuration(1000L);
		HtmlModeActivity.getSplashView(activity).startAnimation(alphaanimation);
		// An AlphaAnimation does not keep its end state unless fill-after is set, so GONE is what
		// keeps the splash hidden afterwards.
		HtmlModeActivity.getSplashView(activity).setVisibility(View.GONE);
	}
}
