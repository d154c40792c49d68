/*
 * Switches from the image dialog to the full image viewer. It passes the dialog's source id in the
 * SourceID extra, starts the viewer, then finishes the dialog so that back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.ImageViewDialogActivity;
import cn.zhui.client3173633.ImageViewerActivity;

public final class OpenViewerClickListener implements
		View.OnClickListener {

	private ImageViewDialogActivity activity;

	public OpenViewerClickListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
