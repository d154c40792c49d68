/*
 * Bundles the adapter, the reply and the row position, and hands itself to a ReplyDeleteTask that
 * runs on a new thread for each click.
 */
package unnamed;

import android.view.View;

/**
 * Delete text of a reply row: deletes the reply at the server on a worker thread.
 */
final class DeleteClickListener implements View.OnClickListener {
	/**
	 * Package-private, so they can be read through the listener passed to ReplyDeleteTask.
	 */
	final DetailReplyAdapter adapter;
	final ReplyItem reply;
	final int position;

	DeleteClickListener(DetailReplyAdapter adapter, ReplyItem reply, int position) {
		this.adapter = adapter;
		this.reply = reply;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new ReplyDeleteTask(this)).start();
	}
}
