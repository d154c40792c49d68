/*
 * Runnable that ends both pull states of an XListView and sets its refresh label to the current
 * time as hours and minutes, such as 09:05.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.zhui.client3173633.component.XListView;

/**
 * After a list load: ends the list's refresh and load-more states.
 */
public final class MListStopRunnable implements Runnable {
    private XListView listView;

    public MListStopRunnable(XListView listView) {
        this.listView = listView;
    }

    public void run() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
    }
}
