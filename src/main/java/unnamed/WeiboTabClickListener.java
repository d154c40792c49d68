/*
 * Click listener for a reply tab that passes its fixed list type, 1 or 2, to the detail view's
 * static selectTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeiboDetailPageView;

/**
 * A reply tab of a weibo post: shows list type 1 or 2.
 */
public final class WeiboTabClickListener implements View.OnClickListener {
    private WeiboDetailPageView view;
    private int type;

    public WeiboTabClickListener(WeiboDetailPageView view, int type) {
        this.view = view;
        this.type = type;
    }

    public void onClick(View v) {
        WeiboDetailPageView.selectTab(view, type);
    }
}
