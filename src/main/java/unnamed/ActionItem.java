/*
 * Holds one action item parsed from server JSON: its type, which ActionLauncher uses to pick the
 * screen, plus ids, parameters and display text. Items nest, because fromJson fills items through
 * listFromJson, which calls fromJson again for each child, so one JSON tree becomes a tree of
 * ActionItems.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action of the app: what a grid cell, a link or a button opens. The launcher picks the screen by type.
 */
public class ActionItem implements Serializable {
    public int type;
    public int zid;
    public int actionId;
    /**
     * Read differently per type, as a post id, as a number for parseInt, or as a URL.
     */
    public String sourceId = "";
    public String actionParam = "";
    /**
     * False makes ActionLauncher start the screen with FLAG_ACTIVITY_NO_HISTORY.
     */
    public boolean keepInStack = true;
    public int cacheTime;
    public String domain = "";
    public String title = "";
    public String iconUrl = "";
    public String zidSuffix = "";
    public int uiControl;
    public boolean useApi;
    public boolean selected;

    /**
     * Items built here keep items null, unlike parsed ones, which always get a list.
     */
    public ActionItem() {
    }

    public static ActionItem fromJson(JSONObject json) {
        ActionItem item = new ActionItem();
        item.type = json.optInt("Type");
        item.zid = json.optInt("Zid");
        item.actionId = json.optInt("ActionID");
        item.sourceId = json.optString("SourceID");
        item.actionParam = json.optString("ActionParam");
        item.title = json.optString("Title");
        item.iconUrl = json.optString("IconUrl");
        // Defaults to true when the key is missing, matching the field's initial value.
        item.keepInStack = json.optBoolean("KeepInStack", true);
        item.cacheTime = json.optInt("CacheTime");
        item.domain = json.optString("Domain");
        item.zidSuffix = json.optString("ZidSuffix");
        item.uiControl = json.optInt("UIControl");
        item.useApi = json.optBoolean("UseApi");
        item.items = listFromJson(json.optJSONArray("Items"));
        return item;
    }

    /**
     * A null array yields an empty list; the null check sits in the loop condition, so the loop
     * body never runs for it.
     */
    public static ArrayList<ActionItem> listFromJson(JSONArray array) {
        ArrayList<ActionItem> items = new ArrayList<ActionItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(fromJson(array.optJSONObject(i)));
        }
        return items;
    }

    /** sub-actions, e.g. one logistics tab a parcel */
    public ArrayList<ActionItem> items;
}
