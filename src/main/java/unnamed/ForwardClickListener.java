/*
 * Click handler that calls forward() on the ContentShowView it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ForwardClickListener(ContentShowView view) {
		this.view = view;
	}

	public void onClick(View v) {
		view.forward();
	}
}
