/*
 * Item click listener for the reply list that reacts only to the LoadMoreItem row by asking the
 * detail view to load more replies; taps on reply rows do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3173633.view.WeiboDetailPageView;

/**
 * The "load more" row of a reply list loads the next page.
 */
public final class WeiboReplyClickListener implements AdapterView.OnItemClickListener {
    private WeiboDetailPageView view;

    public WeiboReplyClickListener(WeiboDetailPageView view) {
        this.view = view;
    }

    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // The check goes by the item's type, not its position, so the row is found wherever it
        // sits.
        if (parent.getItemAtPosition(position) instanceof LoadMoreItem) {
            WeiboDetailPageView.loadReplies(view);
        }
    }
}
