/*
 * Wraps the static MListView.loadPage call for one list, so the load can be passed where a
 * Runnable is expected.
 */
package unnamed;

import cn.zhui.client3173633.view.MListView;

/**
 * Loads a page of the given list when run.
 */
public final class ListReloadRunnable implements Runnable {
	private MListView list;

	public ListReloadRunnable(MListView list) {
		this.list = list;
	}

	public void run() {
		MListView.loadPage(list);
	}
}
