/*
 * Binds a personal centre page in two passes. First the header views are looked up and filled from
 * the page's profile fields; then the row container is cleared and one inflated row is added per
 * item. Each row hides whatever part has no data (icon, detail, price, status or pictures) and
 * gets a click listener chosen by its position. The show helper decides visibility from the text
 * alone.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.LayoutImageView;
import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopPersonalCenterView;

/**
 * Fills a WeShopPersonalCenterView (layout personal_center) from a HomePageResult: the header,
 * then one personal_center_item row per entry.
 */
public final class PersonalCenterParent {
	final BaseActivity activity;
	final WeShopPersonalCenterView view;

	public PersonalCenterParent(BaseActivity activity, WeShopPersonalCenterView view) {
		this.activity = activity;
		this.view = view;
	}

	public void bind(HomePageResult page) {
		// 64 dp converted to pixels and used for both sides of the avatar request.
		int avatarSize = DisplayUtil.dpToPx(this.activity, 64);
		PersonalCenterViewHolder header = new PersonalCenterViewHolder(this.view);
		header.headerContainer = (LinearLayout) this.view.findViewById(R.id.personal_center_header);
		header.infoContainer = (LinearLayout) this.view.findViewById(R.id.personal_center_info);
		header.avatarView = (ImageView) this.view.findViewById(R.id.personal_center_avatar);
		header.nameView = (TextView) this.view.findViewById(R.id.personal_center_name);
		header.badgeView = (ImageView) this.view.findViewById(R.id.personal_center_badge);
		header.levelView = (TextView) this.view.findViewById(R.id.personal_center_level);
		header.descView = (TextView) this.view.findViewById(R.id.personal_center_desc);
		header.countView = (TextView) this.view.findViewById(R.id.personal_center_count);
		this.activity.imageLoader.loadImage(this.activity, page.avatar, header.avatarView, avatarSize, avatarSize, "", 0);
		header.nameView.setText(page.name);
		// An empty level icon hides the badge instead of loading an empty URL.
		if (page.levelIcon.length() == 0) {
			header.badgeView.setVisibility(View.GONE);
		} else {
			this.activity.imageLoader.loadImage(this.activity, page.levelIcon, header.badgeView, 0, 0, "", 0);
		}
		header.levelView.setText(page.level);
		header.descView.setText(page.desc);
		header.countView.setText(page.count);

		LinearLayout rows = (LinearLayout) this.view.findViewById(R.id.personal_center_rows);
		// Clearing first keeps a repeated bind from stacking a second set of rows.
		rows.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		int iconSize = DisplayUtil.dpToPx(this.activity, 40);
		for (int i = 0; i < page.items.size(); i++) {
			PersonalCenterItem item = page.items.get(i);
			// Inflating against rows without attaching gives the row its layout parameters from
			// the container; addView at the end of the loop attaches it.
			View row = inflater.inflate(R.layout.personal_center_item, rows, false);
			PersonalCenterHeaderHolder holder = new PersonalCenterHeaderHolder(this.view);
			holder.actionContainer = (LinearLayout) row.findViewById(R.id.pc_item_container);
			holder.avatar = (RoundImageView) row.findViewById(R.id.pc_item_icon);
			holder.titleView = (TextView) row.findViewById(R.id.pc_item_title);
			holder.subtitleView = (TextView) row.findViewById(R.id.pc_item_subtitle);
			holder.priceView = (TextView) row.findViewById(R.id.pc_item_price);
			holder.statusView = (TextView) row.findViewById(R.id.pc_item_status);
			holder.divider = row.findViewById(R.id.pc_item_divider);
			holder.arrowView = (ImageView) row.findViewById(R.id.pc_item_arrow);
			holder.pictureView = (LayoutImageView) row.findViewById(R.id.pc_item_pictures);

			// images: the first is the icon, the rest are the detail pictures
			if (item.images.get(0).length() == 0) {
				// Reached when the icon slot is ""; get(0) is safe because
				// PersonalCenterItem.fromJson never leaves images empty.
				holder.avatar.setVisibility(View.GONE);
			} else {
				this.activity.imageLoader.loadImage(this.activity, item.images.get(0), holder.avatar, iconSize, iconSize, "", 0);
			}
			holder.titleView.setText(Html.fromHtml(item.title));
			// A null detail counts as empty text, so show hides the subtitle.
			show(holder.subtitleView, item.detail == null ? "" : item.detail.getText());
			show(holder.priceView, item.price);
			show(holder.statusView, item.status);
			// With three images, entries 1 and 2 are copied into a new list and shown as pictures;
			// a single image hides the picture view.
			if (item.images.size() > 1) {
				holder.pictureView.setImageResource(this.activity, new ArrayList<String>(item.images.subList(1, item.images.size())));
			} else {
				holder.pictureView.setVisibility(View.GONE);
			}
			// Only the last row hides its divider; with four items that is i == 3.
			if (i == page.items.size() - 1) {
				holder.divider.setVisibility(View.GONE);
			}
			// Row 0 gets the first listener type and every later row the second; both hold this
			// binder and the row's item.
			holder.actionContainer.setOnClickListener(i == 0 ? new PersonalCenterFirstClickListener(this, item)
					: new PersonalCenterSecondClickListener(this, item));
			rows.addView(row);
		}
	}

	// empty text hides the view
	private static void show(TextView view, CharSequence text) {
		// Both null and "" hide the view; otherwise the text is set and the visibility is left as
		// it is.
		if (text == null || text.length() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text);
		}
	}
}
