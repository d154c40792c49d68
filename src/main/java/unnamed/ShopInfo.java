/*
 * Parses one shop's detail fields from JSON, mapping server keys to different field names, for
 * example "ImageUrl" to logoUrl and "PromotionType" to discountType.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One shop's details. JSON keys as ShopItem ("Name", "ImageUrl", "OpeningHours", "Address",
 * "PromotionType") plus "Summary", "Phone", "WebUrl", "ExtraInfo". Strings are "" when absent.
 */
public class ShopInfo implements Serializable {
	public String name = "";
	public String logoUrl = "";
	public String businessHours = "";
	public String summary = "";
	public String address = "";
	public String phone = "";
	public String webUrl = "";
	public String extraInfo = "";
	public int discountType;

	/**
	 * json must not be null, since every field is read from it directly.
	 */
	public ShopInfo(JSONObject json) {
		name = json.optString("Name");
		logoUrl = json.optString("ImageUrl");
		businessHours = json.optString("OpeningHours");
		summary = json.optString("Summary");
		address = json.optString("Address");
		phone = json.optString("Phone");
		webUrl = json.optString("WebUrl");
		extraInfo = json.optString("ExtraInfo");
		// discountType is 0 when the key is missing or not a number.
		discountType = json.optInt("PromotionType");
	}
}
