/*
 * Click handler for the second personal-center entry. It behaves the same as the first entry's
 * listener: it launches the entry's action in the parent's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopPersonalCenterView;

// 列表第二项的点击事件
final class PersonalCenterSecondClickListener implements View.OnClickListener {
    private PersonalCenterParent parent;
    private PersonalCenterItem item;

    PersonalCenterSecondClickListener(PersonalCenterParent obj, PersonalCenterItem item) {
        this.parent = obj;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActionLauncher.launch(this.parent.activity, item.action, null);
        // The refresh flag is set after the launch, marking the personal-center view for reload.
        WeShopPersonalCenterView.setNeedRefresh(this.parent.view, true);
    }
}
