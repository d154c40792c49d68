/*
 * Serializable reply row read from a JSON object; a missing Nick, Content or Time becomes an empty
 * string.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One reply row: JSON {"Nick", "Content", "Time"}.
 */
public class WeiboCommentItem implements Serializable {
    public String nick;
    public String content;
    public String time;

    public WeiboCommentItem(JSONObject json) {
        nick = json.optString("Nick");
        content = json.optString("Content");
        time = json.optString("Time");
    }
}
