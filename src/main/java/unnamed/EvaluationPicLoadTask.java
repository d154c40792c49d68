/*
 * Uploads one review picture in the background and records the server's answer against it. The
 * constructor takes the AlbumPhoto at the given index from the view's picture adapter.
 * doInBackground posts that file's bytes and turns the reply into a PicGroup. Any failure becomes
 * null, with the reason kept in error. onPostExecute then runs on the UI thread and either shows
 * that reason or marks the picture as uploaded and refreshes the adapter.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;

import cn.zhui.client3173633.view.WeShopEvaluationView;

/**
 * Uploads picture index of the review (POST of the file's bytes to WsPicUpload, answered with a
 * PicGroup) and stores the result.
 */
public final class EvaluationPicLoadTask extends AsyncTask<Void, Integer, PicGroup> {
	private WeShopEvaluationView page;
	private int index;
	private AlbumPhoto pic;
	private String error;

	public EvaluationPicLoadTask(WeShopEvaluationView page, int index) {
		this.page = page;
		this.index = index;
		// The photo is fetched once, here, so later results update this same AlbumPhoto object
		// even if the adapter's list has changed since.
		this.pic = WeShopEvaluationView.getPicAdapter(page).getPicItem(index);
	}

	@Override
	protected PicGroup doInBackground(Void... params) {
		try {
			File file = new File(pic.path);
			// The file name is URL-encoded as UTF-8, so a name with spaces or non-ASCII letters
			// stays one query value.
			String url = ServerConfig.getServerUrl(WeShopEvaluationView.getActivity(page), "") + "/weshop/pic/WsPicUpload."
					+ ServerConfig.pageExtension + "?FileName=" + URLEncoder.encode(file.getName(), "UTF-8")
					+ ServerConfig.getCommonParams(WeShopEvaluationView.getActivity(page));
			PicGroup group = new PicGroup(HttpClient.post(WeShopEvaluationView.getActivity(page), url,
					"application/octet-stream", HttpClient.readAll(new FileInputStream(file))));
			// A reply that reports success but holds no pictures also counts as a failure, and the
			// server's message is shown for it.
			if (!group.status.success || group.pics.size() == 0) {
				error = group.status.message;
				return null;
			}
			return group;
		} catch (Exception e) {
			// A missing file, an HTTP error or unparsable JSON all end here; the exception's
			// message becomes the text shown to the user.
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PicGroup group) {
		// Null stands for every failure, because doInBackground never returns null on success.
		if (group == null) {
			WeShopEvaluationView.showMessage(page, WeShopEvaluationView.getActivity(page), error);
			return;
		}
		// The upload is recorded under the file path before progress becomes 100, so a redraw
		// never shows a finished bar without its recorded group.
		WeShopEvaluationView.setUploaded(page, pic.path, group);
		pic.progress = 100;
		WeShopEvaluationView.getPicAdapter(page).notifyDataSetChanged();
	}
}
