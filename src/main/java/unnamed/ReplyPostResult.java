/*
 * Parses the answer to posting a reply. The status is always read, and the new ReplyItem is built
 * only when a "Reply" object is present.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Answer of a posted reply or review: {"StatusInfo", "Reply": ReplyItem (the new reply)}.
 */
public class ReplyPostResult {
	public ResultStatus status;
	/** the new reply, null when the answer carries none */
	public ReplyItem reply;

	public ReplyPostResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONObject item = response.getObject("Reply");
		if (item != null) {
			reply = new ReplyItem(item);
		}
	}
}
