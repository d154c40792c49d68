/*
 * Holds package-private references to a personal-center row's widgets so they are found once and
 * reused. Nothing here assigns them, and the constructor keeps no reference to the view it
 * receives.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.component.LayoutImageView;
import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder {

	// 总容器
	LinearLayout actionContainer;

	// 顶部图标视图
	RoundImageView avatar;

	// 顶部标题视图
	TextView titleView;

	// 描述信息视图
	TextView subtitleView;

	// 底部标题视图
	TextView priceView;

	// 状态信息视图
	TextView statusView;

	// 分割线
	View divider;

	// 右侧图标
	ImageView arrowView;

	// 详细图片
	LayoutImageView pictureView;

	PersonalCenterHeaderHolder(WeShopPersonalCenterView view) {
	}

}
