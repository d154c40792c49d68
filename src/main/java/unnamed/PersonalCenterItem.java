/*
 * Parses list entries: listFromJson turns an array into items in order, skipping entries that are
 * not objects and returning an empty list for a null array. fromJson fills one item so that images
 * always has an icon slot and action is never null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a list or of the personal centre.
 * JSON: {"Images": [url...] (first = icon, "" = none), "Title": html, "Detail": text (absent = none),
 * "Price": text, "Status": text, "Action": ActionItem}.
 */
public class PersonalCenterItem implements Serializable {
	// never empty; images.get(0) is the icon
	public ArrayList<String> images = new ArrayList<String>();
	public String title = "";
	public ItemDetail detail;
	public String price = "";
	public String status = "";
	public ActionItem action;

	public static PersonalCenterItem fromJson(JSONObject json) {
		PersonalCenterItem item = new PersonalCenterItem();
		JSONArray images = json.optJSONArray("Images");
		for (int i = 0; images != null && i < images.length(); i++) {
			item.images.add(images.optString(i));
		}
		// Keeps images.get(0) valid: with no images there is a single "" icon, which readers treat
		// as no icon.
		if (item.images.isEmpty()) {
			item.images.add("");
		}
		item.title = json.optString("Title");
		// If the key is present, a detail is created even when its text is empty; if it is absent,
		// detail stays null.
		if (json.has("Detail")) {
			item.detail = new ItemDetail(json.optString("Detail"));
		}
		item.price = json.optString("Price");
		item.status = json.optString("Status");
		JSONObject action = json.optJSONObject("Action");
		// A missing action becomes an empty ActionItem, so click handlers never receive null.
		item.action = action == null ? new ActionItem() : ActionItem.fromJson(action);
		return item;
	}

	public static ArrayList<PersonalCenterItem> listFromJson(JSONArray array) {
		ArrayList<PersonalCenterItem> list = new ArrayList<PersonalCenterItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			if (json != null) {
				list.add(fromJson(json));
			}
		}
		return list;
	}
}
