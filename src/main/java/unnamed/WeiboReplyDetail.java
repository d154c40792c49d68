/*
 * Holds the WeiboReplyList parsed from the same top-level JSON object of a reply page.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The reply part of a weibo reply page.
 */
public class WeiboReplyDetail implements Serializable {
    public WeiboReplyList replyList;

    public WeiboReplyDetail(JSONObject json) {
        replyList = new WeiboReplyList(json);
    }
}
