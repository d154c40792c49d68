/*
 * Parses one reply from a JSON object and, through listFromJson, a whole array of them; missing
 * keys give 0, "" or false.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One reply or comment. JSON: {"RootID", "ReplyID", "PostDate", "NickName", "Avatar", "Content",
 * "Images": [url...], "Badge", "CanDelete", "UserID"}.
 */
public class ReplyItem implements Serializable {
	/** id of the thread the reply belongs to (second reply-to value) */
	public long rootId;
	/** reply id */
	public long replyId;
	/** date */
	public String postDate = "";
	/** nickname */
	public String nickName = "";
	/** avatar URL */
	public String avatar = "";
	/** content */
	public String content = "";
	/** image URLs, may be null */
	public ArrayList<String> images;
	/** badge: 0 none, 1 VIP, other values another badge */
	public int badge;
	/** the caller may delete it */
	public boolean canDelete;
	/** author uid, 0 = no profile */
	public long userId;

	public ReplyItem(JSONObject json) {
		rootId = json.optLong("RootID");
		replyId = json.optLong("ReplyID");
		postDate = json.optString("PostDate");
		nickName = json.optString("NickName");
		avatar = json.optString("Avatar");
		content = json.optString("Content");
		// images stays null when "Images" is absent and becomes an empty list for an empty array,
		// so null means there was no array at all.
		JSONArray urls = json.optJSONArray("Images");
		if (urls != null) {
			images = new ArrayList<String>();
			for (int n = 0; n < urls.length(); n++) {
				images.add(urls.optString(n));
			}
		}
		badge = json.optInt("Badge");
		canDelete = json.optBoolean("CanDelete");
		userId = json.optLong("UserID");
	}

	/**
	 * Skips elements that are not JSON objects and returns an empty list for a null array.
	 * Example: an array of an object, the number 5 and another object gives two items.
	 */
	public static ArrayList<ReplyItem> listFromJson(JSONArray array) {
		ArrayList<ReplyItem> items = new ArrayList<ReplyItem>();
		for (int n = 0; array != null && n < array.length(); n++) {
			JSONObject item = array.optJSONObject(n);
			if (item != null) {
				items.add(new ReplyItem(item));
			}
		}
		return items;
	}
}
