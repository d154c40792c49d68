/*
 * Handles a successful send from SendMessageTask by deciding whether the new message shows its
 * time, appending it to the view's message list, then updating the list and clearing the input
 * box. The view's stored last-time string is shared state that each appended message advances.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class AppendMessageTask implements Runnable {
    private SendMessageTask task;
    private MessageResult response;

    AppendMessageTask(SendMessageTask task, MessageResult response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            long lastTime = 0L;
            // With no previous time stored, lastTime stays 0, so the gap is very large and the
            // time is shown.
            if (WeShopMessageHistroyListView.getLastTime(task.source.listView) != null && !WeShopMessageHistroyListView.getLastTime(task.source.listView).equals(""))
                lastTime = WeShopMessageHistroyListView.getDateFormat(task.source.listView).parse(WeShopMessageHistroyListView.getLastTime(task.source.listView)).getTime();
            final long current = WeShopMessageHistroyListView.getDateFormat(task.source.listView).parse(response.message.time).getTime();
            // Gap in whole minutes; e.g. messages fifteen minutes apart give 15, which is under
            // 20, so the time string is blanked.
            final long separator = (current - lastTime) / 1000 / 60;
            // Stores the real time before it may be blanked, so the next message is compared
            // against this one's actual time.
            WeShopMessageHistroyListView.setLastTime(task.source.listView, response.message.time);
            // Hide the time when less than 20 minutes passed since the previous message
            if (separator < 20) response.message.time = "";
        } catch (ParseException e) {
            // A parse failure skips the time handling, but the message is still appended below
            // with its time unchanged.
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(task.source.listView).add(response.message);
        // The adapter is created on the first appended message; later messages notify it and
        // scroll to the last row.
        if (task.source.listView.adapter == null) {
            task.source.listView.adapter = new MessageAdapter(task.source.listView, WeShopMessageHistroyListView.getActivity(task.source.listView), WeShopMessageHistroyListView.getMessages(task.source.listView));
            WeShopMessageHistroyListView.getListView(task.source.listView).setAdapter(task.source.listView.adapter);
        } else {
            task.source.listView.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(task.source.listView).setSelection(WeShopMessageHistroyListView.getMessages(task.source.listView).size() - 1);
        }
        WeShopMessageHistroyListView.getInputView(task.source.listView).setMessage("");
    }
}
