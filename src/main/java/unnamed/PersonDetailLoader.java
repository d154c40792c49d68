/*
 * Loads a person's detail content off the UI thread and shows it. The loading flag blocks
 * overlapping runs, and the content comes from ApiClient.loadContentInfo using the page's request.
 * A successful status shows the page's HTML content and closes the progress dialog, while a failed
 * status posts a status dialog. Any exception clears the flag, closes progress and posts the error
 * dialog.
 */
package unnamed;

import cn.zhui.client3173633.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
	
	final PersonDetailPageView view;
	
	public PersonDetailLoader(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
			try {
				PersonDetailPageView
						.setDetail(this.view,
								ApiClient
										.loadContentInfo(
												PersonDetailPageView
														.getActivity(this.view),
												PersonDetailPageView
														.getRequest(this.view).zid,
												PersonDetailPageView
														.getRequest(this.view).actionId, "",
												PersonDetailPageView
														.getRequest(this.view).actionParam, 1, 0,
												"", "", 200,
												PersonDetailPageView
														.getRequest(this.view), true));
				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				// A null detail from the API throws here and is handled by the catch below.
				if (PersonDetailPageView
						.getDetail(this.view).status.success) {
					PersonDetailPageView
							.showPage(
									this.view,
									PersonDetailPageView
											.getActivity(this.view),
									PersonDetailPageView
											.getDetail(this.view).page.content);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				} else {
					ResultStatus info = PersonDetailPageView
							.getDetail(this.view).status;
					PersonDetailPageView
							.getHandler(this.view)
							.post(new PersonStatusDialogTask(this, info));
				}
			} catch (Exception e) {
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				PersonDetailPageView.getHandler(this.view).post(
						new PersonLoadErrorDialog(this, e));
			}
		}
	}
}
