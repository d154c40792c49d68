package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
	// the view
	final WeShopLogisticView logisticView;

	private List items;

	final ActionItem item;

	public LogisticItemClickListener(WeShopLogisticView view, List list,
			ActionItem action) {
		this.logisticView = view;
		this.items = list;
		this.item = action;
	}

	@Override
	public final void onClick(View view) {
		// Clears selected on every item, then sets it on the clicked one, so only that item keeps it.
		for (int i = 0; i < this.items.size(); i++) {
			((ActionItem) this.items.get(i)).selected = false;
		}
		this.item.selected = true;
		this.logisticView.showSelectedTab(this.items,
				WeShopLogisticView.getTabRow(this.logisticView));
		// Details load on a new thread.
		new Thread(new LogisticFetchRunnable(this)).start();
	}

}
