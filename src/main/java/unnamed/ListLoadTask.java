/*
 * Loads one page of an MListView's query through ApiClient and stores the result on the list. A
 * failed status or an exception posts a toast to the list's handler. A successful, non-empty
 * result updates paging and then calls onLoadSuccess.
 */
package unnamed;

import cn.zhui.client3173633.view.MListView;

public final class ListLoadTask implements Runnable {
	final MListView list;

	public ListLoadTask(MListView list) {
		this.list = list;
	}

	public void run() {
		try {
			// Requests the list's current page index with a page size of 20.
			MListView.setResult(list, ApiClient.loadList(MListView
					.getActivity(list), MListView.getParams(list).query,
					MListView.getPageIndex(list), 20));
			if (!MListView.getResult(list).status.success) {
				MListView.getHandler(list).post(new ListStatusToast(this));
			} else if (MListView.getResult(list).items.size() > 0) {
				// Paging is updated only when the server returned page info. An empty page skips
				// both the paging update and onLoadSuccess.
				if (MListView.getResult(list).pageInfo != null) {
					MListView.setPageIndex(list,
							MListView.getResult(list).pageInfo.pageIndex);
					MListView.setPageCount(list,
							MListView.getResult(list).pageInfo.pageCount);

					if (MListView.getPageIndex(list) == MListView
							.getPageCount(list)) {
						MListView.getListView(list).hasMore = true;
					} else {
						MListView.getListView(list).hasMore = false;
					}
				}
				MListView.onLoadSuccess(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getHandler(list).post(new ListLoadErrorToast(this, e));
		}
	}
}
