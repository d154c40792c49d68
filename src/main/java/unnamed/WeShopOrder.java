/*
 * Serializable model of one order read from a JSON object, with a helper that turns an array into
 * a list and a one-line text form.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order of the user. JSON: {"ID": long, "OrderNo", "Title", "Price", "Status": string,
 * "Action": ActionItem (opens the order detail)}.
 */
public class WeShopOrder implements Serializable {
	public long id;
	public String orderNo = "";
	public String title = "";
	public String price = "";
	public String status = "";
	/** may be null */
	public ActionItem action;

	/**
	 * Missing strings become empty strings, a missing ID becomes 0, and action is null unless
	 * Action is an object.
	 */
	public WeShopOrder(JSONObject json) {
		id = json.optLong("ID");
		orderNo = json.optString("OrderNo");
		title = json.optString("Title");
		price = json.optString("Price");
		status = json.optString("Status");
		JSONObject a = json.optJSONObject("Action");
		action = a == null ? null : ActionItem.fromJson(a);
	}

	public static ArrayList<WeShopOrder> listFromJson(JSONArray array) {
		ArrayList<WeShopOrder> list = new ArrayList<WeShopOrder>();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Every entry must be a JSON object, since optJSONObject gives null otherwise and the
			// constructor dereferences it; a null array gives an empty list.
			list.add(new WeShopOrder(array.optJSONObject(i)));
		}
		return list;
	}

	@Override
	public String toString() {
		// Title Shoes, price 9.90 and status Paid give "Shoes  9.90  Paid", with two spaces
		// between the parts.
		return title + "  " + price + "  " + status;
	}
}
