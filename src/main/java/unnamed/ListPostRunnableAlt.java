package unnamed;

import cn.zhui.client3173633.view.MListView;

/**
 * Same as ListPostRunnable: runs loadPage for the given list.
 */
public final class ListPostRunnableAlt implements Runnable {
	private MListView list;

	public ListPostRunnableAlt(MListView list) {
		this.list = list;
	}

	public void run() {
		MListView.loadPage(list);
	}
}
