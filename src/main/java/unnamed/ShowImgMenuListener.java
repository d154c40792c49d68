/*
 * Menu handler that toggles the ShowImg setting in the htmlshow preferences, relabels the item and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ContentShowView;

public final class ShowImgMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ShowImgMenuListener(ContentShowView view) {
		this.view = view;
	}

	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				0);
		SharedPreferences.Editor editor = p.edit();
		// ShowImg defaults to 1, so the first tap stores 0. A stored 0 selects the show_img_on
		// label, and 1 selects show_img_off.
		int showImg = p.getInt("ShowImg", 1);
		showImg++;
		showImg = showImg % 2;
		editor.putInt("ShowImg", showImg);
		editor.commit();

		item
				.setTitle((showImg == 0) ? view.context
						.getString(R.string.show_img_on) : view.context
						.getString(R.string.show_img_off));

		view.CurrentPage = 1;
		new Thread(view.loadContent).start();

		return false;
	}
}
