/*
 * Holds package-private references to the personal-center header widgets: containers, avatar, name
 * and level views. They are assigned outside this class, and the constructor ignores its view
 * argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder {

	// 大背景容器
	LinearLayout headerContainer;

	// 个人名称容器
	LinearLayout infoContainer;

	// 头像视图
	ImageView avatarView;

	// 名称视图
	TextView nameView;

	// 等级徽章
	ImageView badgeView;

	// 等级描述
	TextView levelView;

	TextView descView;

	TextView countView;

	PersonalCenterViewHolder(WeShopPersonalCenterView view) {
	}

}
