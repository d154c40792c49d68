/*
 * Parses a coupon from JSON with the lenient opt getters, so missing numbers become 0 and missing
 * strings become empty; listFromJson maps a whole array to a list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One coupon of the user. JSON: {"ID": int (log id), "Title", "Description", "Validity", "ImageUrl",
 * "Status": int (0 = usable, 1 = offered, waiting for accept/reject, 2 = used/expired), "Action": ActionItem or absent}.
 */
public class CouponItem implements Serializable {
	/** offered to the user: accept / reject buttons */
	public static final int STATUS_OFFERED = 1;

	public int id;
	public String title = "";
	public String description = "";
	public String validity = "";
	public String imageUrl = "";
	public int status;
	/** may be null */
	public ActionItem action;

	public CouponItem(JSONObject json) {
		id = json.optInt("ID");
		title = json.optString("Title");
		description = json.optString("Description");
		validity = json.optString("Validity");
		imageUrl = json.optString("ImageUrl");
		// An absent "Status" reads as 0, the usable state.
		status = json.optInt("Status");
		JSONObject a = json.optJSONObject("Action");
		// Only a JSON object under "Action" builds an action; anything else leaves it null.
		action = a == null ? null : ActionItem.fromJson(a);
	}

	public static ArrayList<CouponItem> listFromJson(JSONArray array) {
		ArrayList<CouponItem> list = new ArrayList<CouponItem>();
		// A null array yields an empty list rather than null.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new CouponItem(array.optJSONObject(i)));
		}
		return list;
	}
}
