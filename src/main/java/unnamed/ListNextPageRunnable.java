/*
 * Lets a page load of one MListView be passed where a Runnable is expected; the list is fixed at
 * construction.
 */
package unnamed;

import cn.zhui.client3173633.view.MListView;

/**
 * Same as ListReloadRunnable: runs loadPage for the given list.
 */
public final class ListNextPageRunnable implements Runnable {
	private MListView list;

	public ListNextPageRunnable(MListView list) {
		this.list = list;
	}

	public void run() {
		MListView.loadPage(list);
	}
}
