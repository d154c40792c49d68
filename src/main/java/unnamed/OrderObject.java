/*
 * Parses one order detail row, which is either a product line or, when "Product" is absent, the
 * summary row.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One row of an order detail. JSON: {"Product": ActionItem (opens the product; absent = the summary row),
 * "ImageUrl", "Title", "Description", "Price": string, "Status": OrderStatus, "Quantity": int,
 * "Actions": [ActionItem...] (at most two shown)}.
 */
public class OrderObject implements Serializable {
	/** null = summary row */
	public ActionItem product;
	public String imageUrl = "";
	public String title = "";
	public String description = "";
	public String price = "";
	public OrderStatus status;
	public int quantity;
	/** may be null */
	public List actions;

	public OrderObject(JSONObject json) {
		JSONObject p = json.optJSONObject("Product");
		product = p == null ? null : ActionItem.fromJson(p);
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
		description = json.optString("Description");
		price = json.optString("Price");
		// Always built, even from a missing "Status" object, so status is never null; in that case
		// it has code 0 and text "".
		status = new OrderStatus(json.optJSONObject("Status"));
		quantity = json.optInt("Quantity");
		// actions stays null without the array; otherwise it holds a fresh copy of the parsed
		// action list, so callers must test for null before they count buttons.
		if (json.optJSONArray("Actions") != null) {
			actions = new ArrayList(ActionItem.listFromJson(json.optJSONArray("Actions")));
		}
	}
}
