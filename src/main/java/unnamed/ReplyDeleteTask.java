/*
 * Deletes the listener's reply by replyId through ApiClient.deleteReply on a worker thread. It
 * then posts ShowDeleteErrorRunnable for a refused status, or DeleteAnimationRunnable on success,
 * to the page's handler. Exceptions are only printed and nothing is posted.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopDetailPageView;

final class ReplyDeleteTask implements Runnable {

	final DeleteClickListener clickListener;

	ReplyDeleteTask(DeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			ResultStatus resultStatus = ApiClient.deleteReply(
					WeShopDetailPageView.getActivity(
							this.clickListener.adapter.detailView),
					this.clickListener.reply.replyId);
			if (!resultStatus.success) {
				WeShopDetailPageView.getHandler(this.clickListener.adapter.detailView)
						.post(new ShowDeleteErrorRunnable(this, resultStatus));
			} else {
				WeShopDetailPageView.getHandler(this.clickListener.adapter.detailView)
						.post(new DeleteAnimationRunnable(this));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
