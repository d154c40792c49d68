/*
 * Handles a choice in the module status dialog, whose first entries are the result's actions and
 * whose next entry is retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleItemClickListener implements DialogInterface.OnClickListener {

	private ModulePageView view;
	private ResultStatus result;
	private Context context;
	private CharSequence[] items;
	
	public ModuleItemClickListener(ModulePageView view, ResultStatus result, final Context context, CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With 2 actions, indices 0 and 1 launch that action, and index 2 reruns the loader on a
		// new thread unless noRetry is set. Any higher index does nothing.
		if (which < this.result.actions.size()) {
			// 处理点击事件
			ActionLauncher.launch(context,
					this.result.actions.get(which),
					null);
		} else if (which == this.result.actions.size()) {
			if (!this.result.noRetry) {
				// 重新加载
				new Thread(ModulePageView.getLoader(this.view)).start();
			}
		}
	}

}
