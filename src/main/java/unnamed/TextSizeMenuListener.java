/*
 * Menu handler that opens a single-choice dialog of small, medium and large text sizes. It
 * preselects the size stored under txtSize in htmlshow, and TextSizeChoiceListener handles the
 * choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView view;

	public TextSizeMenuListener(ContentShowView view) {
		this.view = view;
	}

	public boolean onMenuItemClick(MenuItem item) {

		SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				0);
		// txtSize holds a platform text appearance style ID, with Small as the default.
		int textsize = p.getInt("txtSize", android.R.style.TextAppearance_Small);
		int selsize = 2;
		// Maps the stored style to a dialog index: Small is 0, Medium is 1 and any other value is
		// 2.
		if (textsize == android.R.style.TextAppearance_Small) {
			selsize = 0;
		} else if (textsize == android.R.style.TextAppearance_Medium) {
			selsize = 1;
		} else {
			selsize = 2;
		}
		// The dialog is stored on the view, so it stays reachable after this method returns.
		view.dialog = new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.text_size_title)
				.setSingleChoiceItems(
						new CharSequence[] {
								view.context
										.getString(R.string.text_size_small),
								view.context
										.getString(R.string.text_size_medium),
								view.context
										.getString(R.string.text_size_large) },
						selsize, new TextSizeChoiceListener(this)).show();
		return false;
	}
}
