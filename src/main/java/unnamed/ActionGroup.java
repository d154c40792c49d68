/*
 * Holds an action group parsed from server JSON: a titled list of ActionItems, plus the image,
 * colour and timing of the banner or ad form of the group.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A group of action items: a tab group of the home screen, or the banner/ad group with its image.
 */
public class ActionGroup implements Serializable {
    public int id;
    public String title = "";
    /** 0 = a tap on the image opens the first item */
    public int type;
    public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    /** image URL */
    public String imageUrl = "";
    /** background colour */
    public int bgColor;
    /** show time, ms */
    public int showTime;
    /** interval, minutes */
    public int interval;
    /** a touch anywhere closes */
    public boolean touchClose;

    /**
     * Every key is optional: a missing number reads as 0, a missing string as "", TouchClose as
     * false, and a missing Items array as an empty list.
     */
    public static ActionGroup fromJson(JSONObject json) {
        ActionGroup group = new ActionGroup();
        group.id = json.optInt("ID");
        group.title = json.optString("Title");
        group.type = json.optInt("Type");
        group.items = ActionItem.listFromJson(json.optJSONArray("Items"));
        group.imageUrl = json.optString("ImageUrl");
        group.bgColor = json.optInt("BgColor");
        group.showTime = json.optInt("ShowTime");
        group.interval = json.optInt("Interval");
        group.touchClose = json.optBoolean("TouchClose");
        return group;
    }
}
