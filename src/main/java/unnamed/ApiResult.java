/*
 * The constructor reads the status and message of a form answer. readForm then fills mode, fields
 * and buttons from the same response and returns this, so the two calls can be chained. fields
 * holds FieldDef objects and buttons holds ActionItem objects, both in raw lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A server-described screen (form) as the server answers it.
 */
public class ApiResult implements Serializable {
    public ResultStatus status;
    public String message = "";

    public ApiResult(JsonResponse response) {
        status = new ResultStatus(response.getObject("StatusInfo"));
        message = response.getString("Message");
    }

    // forms: "Mode" (0 = editable form), "Fields": [FieldDef], "Buttons": [ActionItem]
    public int mode;
    public ArrayList fields = new ArrayList();
    public ArrayList buttons = new ArrayList();

    public ApiResult readForm(JsonResponse response) {
        mode = response.getInt("Mode");
        JSONArray list = response.getArray("Fields");
        // A missing "Fields" array leaves fields as it was. Each call appends, so calling readForm
        // twice doubles the fields, while buttons is replaced.
        for (int i = 0; list != null && i < list.length(); i++) {
            fields.add(new FieldDef(list.optJSONObject(i)));
        }
        buttons = ActionItem.listFromJson(response.getArray("Buttons"));
        return this;
    }
}
