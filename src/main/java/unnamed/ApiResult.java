package unnamed;

import java.io.Serializable;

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
    public java.util.ArrayList fields = new java.util.ArrayList();
    public java.util.ArrayList buttons = new java.util.ArrayList();

    // forms
    public ApiResult readForm(JsonResponse response) {
        mode = response.getInt("Mode");
        org.json.JSONArray list = response.getArray("Fields");
        for (int i = 0; list != null && i < list.length(); i++) {
            fields.add(new FieldDef(list.optJSONObject(i)));
        }
        buttons = ActionItem.listFromJson(response.getArray("Buttons"));
        return this;
    }

    // ---- area members ----
}
