/*
 * Row tap handler that launches the bound item's action through ActionLauncher, using the activity
 * of the adapter's MListView.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.MListView;

final class ListItemClickListener implements View.OnClickListener {
	private PersonalCenterItem item;
	private ListItemAdapter adapter;

	ListItemClickListener(ListItemAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		ActionLauncher.launch(MListView.getActivity(adapter.listView),
				item.action, null);
	}
}
