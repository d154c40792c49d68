/*
 * Parses the server's configuration object into grid items, a list of groups and an optional
 * banner group. It also writes the two service links into static MyApplication fields, so building
 * an AppConfig replaces those links for the whole app.
 */
package unnamed;

import java.util.ArrayList;

import cn.zhui.client3173633.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's configuration as the server serves it: grid items, groups and the banner group.
 */
public class AppConfig {
    public ArrayList<ActionItem> items;
    public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
    public ActionGroup group;
    public boolean hideAccount;
    public String homeUrl;

    public AppConfig(JSONObject json) {
        items = ActionItem.listFromJson(json.optJSONArray("Items"));
        JSONArray array = json.optJSONArray("Groups");
        // A missing "Groups" array leaves groups empty rather than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            groups.add(ActionGroup.fromJson(array.optJSONObject(i)));
        }
        JSONObject banner = json.optJSONObject("Group");
        // Without a "Group" object, group stays null, so readers must check it.
        if (banner != null) {
            group = ActionGroup.fromJson(banner);
        }
        hideAccount = json.optBoolean("HideAccount");
        homeUrl = json.optString("HomeUrl");
        // the phone login's two service links
        JSONArray links = json.optJSONArray("ServiceLinks");
        // optString returns "" for an index past the end, so a one-entry array leaves the second
        // link empty.
        MyApplication.serviceLink = links == null ? "" : links.optString(0);
        MyApplication.secondServiceLink = links == null ? "" : links.optString(1);
    }
}
