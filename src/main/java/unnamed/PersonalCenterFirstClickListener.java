/*
 * Click handler for the first personal-center entry. It runs the entry's action through
 * ActionLauncher in the parent's activity, then marks the personal-center view as needing a
 * refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopPersonalCenterView;

// 列表第一项的点击事件
final class PersonalCenterFirstClickListener implements View.OnClickListener {
	private PersonalCenterParent parent;
	private PersonalCenterItem item;

	PersonalCenterFirstClickListener(PersonalCenterParent obj, PersonalCenterItem item) {
		this.parent = obj;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionLauncher.launch(this.parent.activity, item.action, null);
		// 标记页面需要刷新
		WeShopPersonalCenterView.setNeedRefresh(this.parent.view, true);
	}
}
