/*
 * Flattens one feed entry from JSON: plain fields through the lenient getters, likes as name
 * strings, comments joined in advance into display strings, and the nested detail parsed only when
 * present.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of the friends' feed.
 * JSON: {"Type": int, "UserName", "Avatar", "Time", "Title", "Link", "Likes": [name...],
 * "Comments": [{"UserName", "Content"}...], "Detail": DynamicDetail}.
 */
public class DynamicItem implements Serializable {
	public int type;
	public String userName;
	public String avatarUrl;
	public String time;
	public String title;
	public String link;
	/** names of the users who like it */
	public ArrayList likes = new ArrayList();
	/** comments as "name: text" */
	public ArrayList comments = new ArrayList();
	/** null when the server sends none */
	public DynamicDetail detail;

	public DynamicItem(JSONObject json) {
		type = json.optInt("Type");
		userName = json.optString("UserName");
		avatarUrl = json.optString("Avatar");
		time = json.optString("Time");
		title = json.optString("Title");
		link = json.optString("Link");
		JSONArray array = json.optJSONArray("Likes");
		for (int i = 0; array != null && i < array.length(); i++) {
			likes.add(array.optString(i));
		}
		array = json.optJSONArray("Comments");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject comment = array.optJSONObject(i);
			// Comment entries that are not objects are skipped.
			if (comment != null) {
				// Example: user "A" with content "hi" becomes "A: hi".
				comments.add(comment.optString("UserName") + ": " + comment.optString("Content"));
			}
		}
		// A "Detail" value that is not an object leaves detail null.
		if (json.optJSONObject("Detail") != null) {
			detail = new DynamicDetail(json.optJSONObject("Detail"));
		}
	}

	/** true when the entry has pictures (shown as an image row) */
	public boolean hasPictures() {
		// Checks for a null detail first, so entries without one report no pictures.
		return detail != null && detail.pictures.size() > 0;
	}
}
