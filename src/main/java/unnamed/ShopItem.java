/*
 * Parses one nearby shop row from JSON; ShopListResult builds one of these for each element of
 * "Shops".
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One row of the nearby shop list. JSON: {"ID": int, "Name", "ImageUrl", "OpeningHours", "Address",
 * "PromotionType": int (1 = discount)}. Strings are "" when absent.
 */
public class ShopItem implements Serializable {
	public int id;
	public String imageUrl = "";
	public String name = "";
	public String openingHours = "";
	public String address = "";
	public int promotionType;

	/**
	 * A missing or non-numeric "ID" or "PromotionType" becomes 0.
	 */
	public ShopItem(JSONObject json) {
		id = json.optInt("ID");
		imageUrl = json.optString("ImageUrl");
		name = json.optString("Name");
		openingHours = json.optString("OpeningHours");
		address = json.optString("Address");
		promotionType = json.optInt("PromotionType");
	}
}
