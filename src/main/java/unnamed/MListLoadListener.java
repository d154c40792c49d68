/*
 * Bridges the XListView pull gestures to the list: refresh calls reloadList and load-more calls
 * loadNextPage on the MListView given at construction.
 */
package unnamed;

import cn.zhui.client3173633.component.XListView;
import cn.zhui.client3173633.view.MListView;

/**
 * Pull down reloads the list; pull up / the footer loads the next page.
 */
public final class MListLoadListener implements XListView.IXListViewListener {
    private MListView list;

    public MListLoadListener(MListView list) {
        this.list = list;
    }

    public void onRefresh() {
        list.reloadList();
    }

    public void onLoadMore() {
        list.loadNextPage();
    }
}
