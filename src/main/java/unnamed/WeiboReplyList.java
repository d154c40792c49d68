/*
 * Reads the Replies array into WeiboCommentItem rows and keeps NextPage as a string.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replies of one page; nextPage is null on the last page.
 */
public class WeiboReplyList implements Serializable {
    public ArrayList<WeiboCommentItem> items = new ArrayList<WeiboCommentItem>();
    public String nextPage;

    public WeiboReplyList(JSONObject json) {
        JSONArray replies = json.optJSONArray("Replies");
        for (int i = 0; replies != null && i < replies.length(); i++) {
            // Every Replies entry must be a JSON object; a missing array leaves items empty.
            items.add(new WeiboCommentItem(replies.optJSONObject(i)));
        }
        // has alone is not enough, because optString would turn a JSON null into the text null; so
        // nextPage stays null unless there is a real value, and a number 3 is kept as "3".
        if (json.has("NextPage") && !json.isNull("NextPage")) {
            nextPage = json.optString("NextPage");
        }
    }
}
