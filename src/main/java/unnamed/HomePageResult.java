/*
 * Parses the personal centre reply into a status, the user's profile strings and the list of
 * centre items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The personal centre page (ApiClient.getHomePage).
 * JSON: {"StatusInfo": {...}, "User": {"Avatar", "Name", "LevelIcon", "Level", "Desc", "Count"},
 * "Items": [PersonalCenterItem...]}.
 */
public class HomePageResult implements Serializable {
	public ResultStatus status;
	public String avatar = "";
	public String name = "";
	public String levelIcon = "";
	public String level = "";
	public String desc = "";
	public String count = "";
	public ArrayList<PersonalCenterItem> items;

	public HomePageResult(JsonResponse response) {
		this.status = new ResultStatus(response.getObject("StatusInfo"));
		// When "User" is absent, every profile field keeps its "" default. optString without a
		// default also gives "" for a missing key, so no profile field is ever null.
		JSONObject user = response.getObject("User");
		if (user != null) {
			this.avatar = user.optString("Avatar");
			this.name = user.optString("Name");
			this.levelIcon = user.optString("LevelIcon");
			this.level = user.optString("Level");
			this.desc = user.optString("Desc");
			this.count = user.optString("Count");
		}
		this.items = PersonalCenterItem.listFromJson(response.getArray("Items"));
	}
}
