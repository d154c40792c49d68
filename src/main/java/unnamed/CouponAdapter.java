/*
 * List adapter over a caller-owned list of CouponItem: the count and the items come straight from
 * the list, rows are inflated once and reused, and each row's buttons get fresh listeners carrying
 * the coupon's id, which start accept or reject tasks for MyCouponActivity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3173633.MyCouponActivity;
import cn.zhui.client3173633.R;

import java.util.List;

/**
 * Rows of the coupon list; offered coupons get accept / reject buttons.
 */
public final class CouponAdapter extends BaseAdapter {
	private MyCouponActivity activity;
	private LayoutInflater inflater;
	/**
	 * The adapter reads this list on every call and keeps no copy of it.
	 */
	private List<CouponItem> coupons;

	public CouponAdapter(MyCouponActivity activity, Context context, List<CouponItem> coupons) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, not the coupon id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old text and listeners, so every field below is set again for
		// each position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_item, parent, false);
		}
		CouponItem coupon = coupons.get(position);
		((TextView) convertView.findViewById(R.id.coupon_item_title)).setText(coupon.title);
		((TextView) convertView.findViewById(R.id.coupon_item_description)).setText(coupon.description);
		((TextView) convertView.findViewById(R.id.coupon_item_validity)).setText(coupon.validity);
		View accept = convertView.findViewById(R.id.coupon_item_accept);
		View reject = convertView.findViewById(R.id.coupon_item_reject);
		// Only status 1 shows the buttons; 0 and 2 hide them with GONE, which also frees their
		// space.
		int visibility = coupon.status == CouponItem.STATUS_OFFERED ? View.VISIBLE : View.GONE;
		accept.setVisibility(visibility);
		reject.setVisibility(visibility);
		// Listeners are set even on hidden buttons, replacing those left over from the recycled
		// row.
		accept.setOnClickListener(new CouponAnswerClickListener(activity, coupon.id, true));
		reject.setOnClickListener(new CouponAnswerClickListener(activity, coupon.id, false));
		return convertView;
	}
}
