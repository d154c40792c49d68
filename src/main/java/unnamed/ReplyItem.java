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
	public long a;
	/** reply id */
	public long b;
	/** date */
	public String c = "";
	/** nickname */
	public String d = "";
	/** avatar URL */
	public String e = "";
	/** content */
	public String f = "";
	/** image URLs, may be null */
	public ArrayList<String> g;
	/** badge: 0 none, 1 VIP, other values another badge */
	public int h;
	/** the caller may delete it */
	public boolean i;
	/** author uid, 0 = no profile */
	public long k;

	public ReplyItem(JSONObject json) {
		a = json.optLong("RootID");
		b = json.optLong("ReplyID");
		c = json.optString("PostDate");
		d = json.optString("NickName");
		e = json.optString("Avatar");
		f = json.optString("Content");
		JSONArray images = json.optJSONArray("Images");
		if (images != null) {
			g = new ArrayList<String>();
			for (int n = 0; n < images.length(); n++) {
				g.add(images.optString(n));
			}
		}
		h = json.optInt("Badge");
		i = json.optBoolean("CanDelete");
		k = json.optLong("UserID");
	}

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
