/*
 * Parses the coupon list answer: "Coupons" always becomes a list, possibly empty, while
 * "ExtraCoupons" and "PageInfo" stay null unless present.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Answer of wsusercouponlist. JSON: {"StatusInfo": {...}, "Coupons": [CouponItem...],
 * "ExtraCoupons": [CouponItem...] (optional), "PageInfo": {"Page", "PageCount", "PageSize", "Total"} (optional)}.
 */
public class CouponListResponse {
	public ResultStatus status;
	public ArrayList<CouponItem> coupons;
	/** null when absent */
	public ArrayList<CouponItem> extraCoupons;
	/** null when absent */
	public PageInfo pageInfo;

	public CouponListResponse(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		coupons = CouponItem.listFromJson(response.getArray("Coupons"));
		// Checked first so that an absent array stays null instead of becoming an empty list,
		// letting callers tell absent from empty.
		if (response.getArray("ExtraCoupons") != null) {
			extraCoupons = CouponItem.listFromJson(response.getArray("ExtraCoupons"));
		}
		if (response.getObject("PageInfo") != null) {
			pageInfo = new PageInfo(response.getObject("PageInfo"));
		}
	}

	/** Paging of the coupon list. */
	public static class PageInfo {
		public int page;
		public int pageCount;
		public int totalCount;

		/**
		 * Missing keys read as 0 here, unlike the feed paging, which defaults to 1; "PageSize" is
		 * not read.
		 */
		public PageInfo(JSONObject json) {
			page = json.optInt("Page");
			pageCount = json.optInt("PageCount");
			totalCount = json.optInt("Total");
		}
	}
}
