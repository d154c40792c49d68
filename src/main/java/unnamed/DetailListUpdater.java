/*
 * Runs after WeiboDetailLoader has stored a successful detail result, and appends that page of
 * replies to one of two list adapters. The view's list type picks which pair is used: 1 selects
 * the primary adapter and primary page counter, 2 selects the secondary pair, and any other value
 * changes no list. In both cases the adapter's last row is dropped and the new replies are
 * appended. A load-more row is added back when the result has a next page. The loading dialog is
 * dismissed at the end, whether the page was empty, filled or failed with a caught exception.
 */
package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeiboDetailPageView;

import java.util.ArrayList;

final class DetailListUpdater
        implements Runnable {
    private WeiboDetailLoader loader;

    DetailListUpdater(WeiboDetailLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        switch (WeiboDetailPageView.getListType(this.loader.view)) {
            case 1:
                // An empty reply page leaves the list untouched, including its trailing row.
                if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.replyList.items.size() > 0) {
                    try {
                        // Removes the adapter's last row. When an earlier pass ended with a next
                        // page, that row is the LoadMoreItem it appended, so the new replies take
                        // its place at the end.
                        WeiboDetailPageView.getPrimaryAdapter(this.loader.view).items.remove(WeiboDetailPageView.getPrimaryAdapter(this.loader.view).getCount() - 1);
                        for (WeiboCommentItem comment : (ArrayList<WeiboCommentItem>) WeiboDetailPageView.getDetailResult(this.loader.view).detail.replyList.items) {
                            WeiboDetailPageView.getPrimaryAdapter(this.loader.view).items.add(comment);
                        }
                        if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.replyList.nextPage != null) {
                            WeiboDetailPageView.getPrimaryAdapter(this.loader.view).items.add(new LoadMoreItem(WeiboDetailPageView.getHostActivity(this.loader.view).getString(R.string.re_collect_me)));
                            // Stores one past the page just shown as the next page to request. For
                            // example, currentPage 2 stores 3, and WeiboDetailLoader reads that
                            // value for its next fetch. The counter only moves when a next page
                            // exists.
                            WeiboDetailPageView.setPrimaryPage(this.loader.view, WeiboDetailPageView.getDetailResult(this.loader.view).paging.currentPage + 1);
                        }
                        WeiboDetailPageView.getPrimaryAdapter(this.loader.view).notifyDataSetChanged();
                        // Recomputes the list view's height from its rows after the data change,
                        // so the added rows take up space.
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getDetailListView(this.loader.view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 2:
                if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.replyList.items.size() > 0) {
                    try {
                        // Same steps as the primary case, against the secondary adapter and the
                        // secondary page counter.
                        WeiboDetailPageView.getSecondaryAdapter(this.loader.view).items.remove(WeiboDetailPageView.getSecondaryAdapter(this.loader.view).getCount() - 1);
                        for (WeiboCommentItem comment : (ArrayList<WeiboCommentItem>) WeiboDetailPageView.getDetailResult(this.loader.view).detail.replyList.items) {
                            WeiboDetailPageView.getSecondaryAdapter(this.loader.view).items.add(comment);
                        }
                        if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.replyList.nextPage != null) {
                            WeiboDetailPageView.getSecondaryAdapter(this.loader.view).items.add(new LoadMoreItem(WeiboDetailPageView.getHostActivity(this.loader.view).getString(R.string.re_collect_me)));
                            WeiboDetailPageView.setSecondaryPage(this.loader.view, WeiboDetailPageView.getDetailResult(this.loader.view).paging.currentPage + 1);
                        }
                        WeiboDetailPageView.getSecondaryAdapter(this.loader.view).notifyDataSetChanged();
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getDetailListView(this.loader.view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }

        // Outside both the switch and the try blocks, so the dialog closes for every list type and
        // after a caught failure.
        WeiboDetailPageView.getLoadingDialog(this.loader.view).dismiss();
    }
}
