/*
 * Parses the reply list answer into its status, paging and replies; a missing "Replies" array
 * gives an empty list through ReplyItem.listFromJson.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Answer of the reply list: {"StatusInfo", "PageInfo", "Replies": [ReplyItem...]}.
 */
public class ReplyListResult {
	public ResultStatus status;
	public Paging paging;
	public ArrayList<ReplyItem> items;

	public ReplyListResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		paging = new Paging(response.getObject("PageInfo"));
		items = ReplyItem.listFromJson(response.getArray("Replies"));
	}
}
