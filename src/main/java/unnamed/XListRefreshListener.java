/*
 * Click handler that starts a refresh of its XListView by calling startRefresh, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.component.XListView;

public final class XListRefreshListener implements View.OnClickListener {
    private XListView listView;

    public XListRefreshListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        this.listView.startRefresh();
    }
}
