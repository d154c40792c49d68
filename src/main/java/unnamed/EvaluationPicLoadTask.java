package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import cn.zhui.client3173633.view.WeShopEvaluationView;

/**
 * Uploads picture index of the review (POST of the file's bytes to WsPicUpload, answered with a
 * PicGroup), shows its progress and stores the result.
 */
public final class EvaluationPicLoadTask extends AsyncTask<Void, Integer, PicGroup> {
	private WeShopEvaluationView page;
	private int index;
	private AlbumPhoto pic;
	private String error;

	public EvaluationPicLoadTask(WeShopEvaluationView page, int index) {
		this.page = page;
		this.index = index;
		this.pic = WeShopEvaluationView.getPicAdapter(page).getPicItem(index);
	}

	@Override
	protected PicGroup doInBackground(Void... params) {
		try {
			File file = new File(pic.path);
			String url = ServerConfig.getServerUrl(WeShopEvaluationView.getActivity(page), "") + "/weshop/pic/WsPicUpload."
					+ ServerConfig.pageExtension + "?FileName=" + URLEncoder.encode(file.getName(), "UTF-8")
					+ ServerConfig.getCommonParams(WeShopEvaluationView.getActivity(page));
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			connection.setFixedLengthStreamingMode((int) file.length());
			try {
				OutputStream out = connection.getOutputStream();
				InputStream in = new FileInputStream(file);
				byte[] buffer = new byte[8192];
				long sent = 0;
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					sent += n;
					// 99 at most until the server has answered
					publishProgress(Integer.valueOf((int) (sent * 99 / Math.max(1, file.length()))));
				}
				in.close();
				out.close();
				InputStream answer = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				while ((n = answer.read(buffer)) > 0) {
					body.write(buffer, 0, n);
				}
				answer.close();
				PicGroup group = new PicGroup(new JsonResponse(new String(body.toByteArray(), "UTF-8")));
				if (!group.status.success || group.pics.size() == 0) {
					error = group.status.message;
					return null;
				}
				return group;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		pic.progress = values[0].intValue();
		WeShopEvaluationView.getPicAdapter(page).notifyDataSetChanged();
	}

	@Override
	protected void onPostExecute(PicGroup group) {
		if (group == null) {
			WeShopEvaluationView.showMessage(page, WeShopEvaluationView.getActivity(page), error);
			return;
		}
		WeShopEvaluationView.setUploaded(page, pic.path, group);
		pic.progress = 100;
		WeShopEvaluationView.getPicAdapter(page).notifyDataSetChanged();
	}
}
