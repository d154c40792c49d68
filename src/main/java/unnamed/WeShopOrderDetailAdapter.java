/*
 * List adapter for the order detail page. Each entry of orderDetail.items is an OrderObject. An
 * entry with a product renders as an order-item row: picture, title, description, price, status,
 * quantity and up to two action buttons. An entry without one renders as a summary row, filled
 * from the order's price and credit info rather than from the entry itself. Positions serve as
 * ids, and each bind sets visibility, styles and listeners again rather than relying on what a
 * reused view held.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopOrderDetailPage;

// 订单详情列表适配器
public final class WeShopOrderDetailAdapter extends BaseAdapter {

	/**
	 * Read on every getView; items gives the rows, while priceInfo and creditInfo feed only
	 * summary rows.
	 */
	private WeShopOrderDetail orderDetail;
	private LayoutInflater inflater;
	/**
	 * Package-visible; the holders and click listeners are all built with this adapter.
	 */
	BaseActivity activity;

	/**
	 * The parent page argument is not stored.
	 */
	public WeShopOrderDetailAdapter(WeShopOrderDetailPage parent,
			BaseActivity baseActivity, WeShopOrderDetail detail) {
		activity = baseActivity;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		orderDetail = detail;
	}

	@Override
	public int getCount() {
		// The count covers every entry, summary entries included.
		return this.orderDetail.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.orderDetail.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderObject orderItem = (OrderObject) orderDetail.items.get(position);
		// A null entry gets no binding; whatever convertView was passed in is returned unchanged.
		if (orderItem == null) {
			return convertView;
		}
		// 判断显示订单详情项还是订单汇总项
		if (orderItem.product != null) {
			// 订单详情项
			OrderItemHolder itemHolder = null;
			// A row is inflated fresh when there is no convertView or it has no tag; otherwise its
			// tag is taken as the holder.
			if (convertView == null || convertView.getTag() == null) {
				itemHolder = new OrderItemHolder(this);
				convertView = this.inflater.inflate(R.layout.we_shop_order_item,
						null);
				itemHolder.imageView = (ImageView) convertView
						.findViewById(R.id.we_shop_order_pic_image_view_id);
				itemHolder.titleView = (TextView) convertView
						.findViewById(R.id.we_shop_order_title_text_view_id);
				itemHolder.descriptionView = (TextView) convertView
						.findViewById(R.id.we_shop_order_description_text_view_id);
				itemHolder.priceView = (TextView) convertView
						.findViewById(R.id.we_shop_order_price_text_view_id);
				itemHolder.statusView = (TextView) convertView
						.findViewById(R.id.we_shop_order_status_text_view_id);
				itemHolder.quantityView = (TextView) convertView
						.findViewById(R.id.we_shop_order_number_text_view_id);
				itemHolder.firstActionButton = (TextView) convertView
						.findViewById(R.id.we_shop_order_bill_button_id);
				itemHolder.secondActionButton = (TextView) convertView
						.findViewById(R.id.we_shop_order_details_button_id);
			} else {
				itemHolder = (OrderItemHolder) convertView.getTag();
			}

			// The image is requested on every bind, not only when the row is inflated.
			activity.imageLoader.loadImage(activity,
					ApiClient.getImageUrl(activity, orderItem.imageUrl, 0),
					itemHolder.imageView, 0, 0, null, 0);
			// 有标题
			if (orderItem.title != null && !orderItem.title.equals("")) {
				// Both branches set visibility, so a reused row never keeps the previous item's
				// title state.
				itemHolder.titleView.setVisibility(View.VISIBLE);
				itemHolder.titleView.setText(orderItem.title);
			} else {
				itemHolder.titleView.setVisibility(View.GONE);
			}
			// 描述
			itemHolder.descriptionView.setText(orderItem.description);
			// 显示价格
			itemHolder.priceView.setText(orderItem.price);
			// 显示状态
			itemHolder.statusView.setText(orderItem.status.getText());
			// 显示数量
			itemHolder.quantityView.setText(activity.getString(R.string.we_shop_quantity) + orderItem.quantity);

			// 最多显示两个动作按钮
			// 动作按钮1
			if (orderItem.actions != null) {
				// Button 1 shows only if there is at least one non-null action. For example,
				// actions [A] show button 1 titled A, and the size check below hides button 2.
				if (orderItem.actions.size() > 0 && orderItem.actions.get(0) != null) {
					itemHolder.firstActionButton.setVisibility(View.VISIBLE);
					itemHolder.firstActionButton
							.setText(((ActionItem) orderItem.actions.get(0)).title);

					// LOGISTICS and EVALUATION actions get order_btn_bg with the action text
					// color; any other type gets the gray background with white text. Setting both
					// each time clears styling left from a reused row.
					if (((ActionItem) orderItem.actions.get(0)).type == ActionLauncher.LOGISTICS
							|| ((ActionItem) orderItem.actions.get(0)).type == ActionLauncher.EVALUATION) {
						itemHolder.firstActionButton
								.setBackgroundResource(R.drawable.order_btn_bg);
						itemHolder.firstActionButton.setTextColor(activity.getResources().getColor(
								R.color.we_shop_order_action_text_color));
					} else {
						itemHolder.firstActionButton
								.setBackgroundResource(R.drawable.order_btn_bg_gray);
						itemHolder.firstActionButton.setTextColor(Color.WHITE);
					}

					// A new listener is bound to this orderItem on each bind, so a reused button
					// never fires the previous item's action.
					itemHolder.firstActionButton
							.setOnClickListener(new ActionButtonClickListener(
									this, orderItem));
				} else {
					itemHolder.firstActionButton.setVisibility(View.GONE);
				}
				// 动作按钮2
				if (orderItem.actions.size() > 1 && orderItem.actions.get(1) != null) {
					itemHolder.secondActionButton.setVisibility(View.VISIBLE);
					itemHolder.secondActionButton
							.setText(((ActionItem) orderItem.actions.get(1)).title);

					// Button 2 follows the same styling rule but uses
					// SecondActionButtonClickListener for the second action.
					if (((ActionItem) orderItem.actions.get(1)).type == ActionLauncher.LOGISTICS
							|| ((ActionItem) orderItem.actions.get(1)).type == ActionLauncher.EVALUATION) {
						itemHolder.secondActionButton
								.setBackgroundResource(R.drawable.order_btn_bg);
						itemHolder.secondActionButton.setTextColor(activity.getResources().getColor(
								R.color.we_shop_order_action_text_color));
					} else {
						itemHolder.secondActionButton
								.setBackgroundResource(R.drawable.order_btn_bg_gray);
						itemHolder.secondActionButton.setTextColor(Color.WHITE);
					}
					itemHolder.secondActionButton
							.setOnClickListener(new SecondActionButtonClickListener(
									this, orderItem));
				} else {
					itemHolder.secondActionButton.setVisibility(View.GONE);
				}
			} else {
				// With no action list at all, both buttons are hidden.
				itemHolder.firstActionButton.setVisibility(View.GONE);
				itemHolder.secondActionButton.setVisibility(View.GONE);
			}

			// 动作处理
			convertView.setOnClickListener(new OrderItemClickListener(this,
					orderItem));
		} else {
			// 订单汇总持有者对象
			OrderSummaryHolder summaryHolder = null;
			// Summary rows use their own layout and holder type, with the same reuse test as item
			// rows.
			if (convertView == null || convertView.getTag() == null) {
				summaryHolder = new OrderSummaryHolder(this);
				convertView = this.inflater.inflate(
						R.layout.we_shop_order_summary_item, null);
				summaryHolder.priceTitleView = (TextView) convertView
						.findViewById(R.id.summary_title_product_price_text_view_id);
				summaryHolder.priceValueView = (TextView) convertView
						.findViewById(R.id.summary_product_price_value_text_view_id);
				summaryHolder.creditTitleView = (TextView) convertView
						.findViewById(R.id.summary_title_product_credit_text_view_id);
				summaryHolder.creditValueView = (TextView) convertView
						.findViewById(R.id.summary_product_credit_value_text_view_id);
				summaryHolder.summaryView = (TextView) convertView
						.findViewById(R.id.summary_bottom_products_summary_text_view_id);
			} else {
				summaryHolder = (OrderSummaryHolder) convertView.getTag();
			}
			// 设定数据项
			summaryHolder.priceTitleView.setText(this.orderDetail.priceInfo.priceTitle);
			// 货币金额
			summaryHolder.priceValueView.setText(this.orderDetail.priceInfo.priceValue);
			// The credit title comes from priceInfo, while the credit value and summary below come
			// from creditInfo.
			summaryHolder.creditTitleView.setText(this.orderDetail.priceInfo.creditTitle);

			summaryHolder.creditValueView.setText(this.orderDetail.creditInfo.creditValue);
			summaryHolder.summaryView.setText(this.orderDetail.creditInfo.summary);
		}
		return convertView;
	}

}
