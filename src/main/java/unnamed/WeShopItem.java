/*
 * Serializable model of one shop item read from a JSON object, plus a helper that turns a JSON
 * array into a list of items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of a shop. JSON: {"ItemID", "Title", "PicUrl", "Price", "Action": ActionItem}.
 */
public class WeShopItem implements Serializable {
	public long itemId;
	public String title = "";
	public String picUrl = "";
	public String price = "";
	/** what a tap opens (the item detail), may be null */
	public ActionItem action;

	/**
	 * Missing string keys become empty strings and a missing ItemID becomes 0; action stays null
	 * when Action is absent or not an object.
	 */
	public WeShopItem(JSONObject json) {
		itemId = json.optLong("ItemID");
		title = json.optString("Title");
		picUrl = json.optString("PicUrl");
		price = json.optString("Price");
		JSONObject item = json.optJSONObject("Action");
		if (item != null) {
			action = ActionItem.fromJson(item);
		}
	}

	public static ArrayList<WeShopItem> listFromJson(JSONArray array) {
		ArrayList<WeShopItem> items = new ArrayList<WeShopItem>();
		// A null array gives an empty list, and entries that are not objects are skipped, so the
		// list can be shorter than the array.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				items.add(new WeShopItem(item));
			}
		}
		return items;
	}
}
