/*
 * Reads the shop fields of a map card from JSON. Each field is a string, and a missing key gives
 * an empty string; note that the "Name" key fills title.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What a map card shows. JSON: {"ImageUrl", "Name", "Address", "Grade", "Phone"} (all strings; a shop detail).
 */
public class MapCardInfo implements Serializable {
	public String imageUrl = "";
	public String title = "";
	public String address = "";
	public String grade = "";
	public String phone = "";

	public MapCardInfo(JSONObject json) {
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Name");
		address = json.optString("Address");
		grade = json.optString("Grade");
		phone = json.optString("Phone");
	}
}
