/*
 * Parses one page of replies: the status block, the reply list read by WeiboReplyDetail from the
 * same top-level object, and the page info handed to ReplyPaging.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One page of replies to a weibo post.
 * JSON: {"StatusInfo", "Replies": [{"Nick", "Content", "Time"}], "NextPage": int (absent or null on the
 * last page), "PageInfo": {"Page", "PageCount"}}.
 */
public class WeiboReplyPage implements Serializable {
    public ResultStatus status;
    public WeiboReplyDetail detail;
    public ReplyPaging paging;

    public WeiboReplyPage(JsonResponse response) {
        JSONObject json = response.json;
        status = new ResultStatus(response.getObject("StatusInfo"));
        detail = new WeiboReplyDetail(json);
        // optJSONObject gives null when PageInfo is missing, and ReplyPaging receives that null as
        // it is.
        paging = new ReplyPaging(json.optJSONObject("PageInfo"));
    }
}
