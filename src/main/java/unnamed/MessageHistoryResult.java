/*
 * Parses one page of a conversation: the status, the page number and the page count, and one
 * MessageItem for each entry of Items, in array order. A missing Items array leaves the list
 * empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a conversation; page 1 is the newest, each page in chronological order.
 * JSON: {"StatusInfo": {...}, "PageInfo": {"Page", "PageCount", ...}, "Items": [MessageItem...]}.
 */
public class MessageHistoryResult implements Serializable {
	public ResultStatus status;
	/**
	 * These defaults stay when PageInfo or a key is missing, so such an answer reads as page 1 of
	 * 1.
	 */
	public int page = 1;
	public int totalPage = 1;
	/** MessageItem entries, oldest first */
	public ArrayList messages = new ArrayList();

	public MessageHistoryResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONObject pageInfo = response.getObject("PageInfo");
		if (pageInfo != null) {
			page = pageInfo.optInt("Page", 1);
			totalPage = pageInfo.optInt("PageCount", 1);
		}
		JSONArray array = response.getArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			messages.add(new MessageItem(array.optJSONObject(i)));
		}
	}
}
