/*
 * Parses a module page answer in one pass; missing strings become "" and missing numbers 0 through
 * the opt getters, which matches the class comment's markers for a native page and an unset
 * colour.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A module page: either HTML or a native page (background plus action buttons).
 * JSON: {"StatusInfo", "Title", "Html" ("" = native), "BackgroundColor": ARGB int (0 = unset),
 * "BackgroundImage": absolute URL or "", "Items": [ActionItem]}.
 */
public class ModuleResult implements Serializable {
    public ResultStatus status;
    public String title;
    public String html;
    public int backgroundColor;
    public String backgroundImage;
    public ArrayList<ActionItem> items;

    public ModuleResult(JsonResponse response) {
        JSONObject json = response.json;
        status = new ResultStatus(response.getObject("StatusInfo"));
        title = json.optString("Title");
        html = json.optString("Html");
        // optInt gives 0 when the key is absent, the same value the format uses for an unset
        // colour, so absent and unset read alike.
        backgroundColor = json.optInt("BackgroundColor");
        backgroundImage = json.optString("BackgroundImage");
        items = ActionItem.listFromJson(json.optJSONArray("Items"));
    }
}
