/*
 * Parses the common status object; a null object leaves success false, the message empty and the
 * action list empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The status object ("StatusInfo") that every server answer carries.
 */
public class ResultStatus implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public boolean noRetry;

    public ResultStatus(JSONObject statusInfo) {
        if (statusInfo != null) {
            success = statusInfo.optBoolean("Success");
            message = statusInfo.optString("Message");
            noRetry = statusInfo.optBoolean("NoRetry");
            // Replaces the initial empty list with the parsed "Actions"; StatusActionClickListener
            // opens these by the index picked in a dialog.
            actions = ActionItem.listFromJson(statusInfo.optJSONArray("Actions"));
        }
    }
}
