/*
 * Holds a WeShopMessageHistroyListView and, on each sendMessage call, starts a new thread running
 * a SendMessageTask built with this holder.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

public class HistoryListHolder {

	public final WeShopMessageHistroyListView listView;
	
	public HistoryListHolder(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}
	public void sendMessage() {
		new Thread(new SendMessageTask(this)).start();
	}
}
