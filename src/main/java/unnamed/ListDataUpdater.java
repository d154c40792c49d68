/*
 * Copies an MListView's latest result into its item list and keeps the list adapter in step with
 * it.
 */
package unnamed;

import cn.zhui.client3173633.view.MListView;

public final class ListDataUpdater implements Runnable {
	private MListView list;

	public ListDataUpdater(MListView list) {
		this.list = list;
	}

	public void run() {
		// Pages after the first are appended to the existing items; page 1 replaces the list.
		if (MListView.getPageIndex(list) > 1) {
			MListView.getItems(list).addAll(MListView.getResult(list).items);
		} else {
			MListView.setItems(list, MListView.getResult(list).items);
		}

		// The adapter is created and attached only once. After that it is handed the current list
		// and told to redraw.
		if (MListView.getAdapter(list) == null) {
			MListView.setAdapter(list, new ListItemAdapter(list, MListView
					.getActivity(list), MListView.getAdapterConfig(list),
					MListView.getItems(list)));
			MListView.getListView(list).setAdapter(
					MListView.getAdapter(list));
		} else {
			MListView.getAdapter(list).items = MListView
					.getItems(list);
			MListView.getAdapter(list).notifyDataSetChanged();
		}
	}
}
