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
    public String a = "";
    /** background colour */
    public int b;
    /** show time, ms */
    public int c;
    /** interval, minutes */
    public int d;
    /** a touch anywhere closes */
    public boolean e;

    public static ActionGroup fromJson(JSONObject json) {
        ActionGroup group = new ActionGroup();
        group.id = json.optInt("ID");
        group.title = json.optString("Title");
        group.type = json.optInt("Type");
        group.items = ActionItem.listFromJson(json.optJSONArray("Items"));
        group.a = json.optString("ImageUrl");
        group.b = json.optInt("BgColor");
        group.c = json.optInt("ShowTime");
        group.d = json.optInt("Interval");
        group.e = json.optBoolean("TouchClose");
        return group;
    }
}
