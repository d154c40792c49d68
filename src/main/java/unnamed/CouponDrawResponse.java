/*
 * Parses the draw answer: the status always, and the coupon only when the JSON holds a "Coupon"
 * object, so callers must check the coupon for null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Answer of WsDrawCoupon. JSON: {"StatusInfo": {...}, "Coupon": CouponItem (on success)}.
 */
public class CouponDrawResponse {
	public ResultStatus status;
	/** null on failure */
	public CouponItem coupon;

	public CouponDrawResponse(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONObject c = response.getObject("Coupon");
		coupon = c == null ? null : new CouponItem(c);
	}
}
