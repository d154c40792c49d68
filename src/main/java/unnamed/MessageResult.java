/*
 * Wraps the answer to a send: the status is always built, while message stays null when the answer
 * carries no "Message" object, so callers must check it.
 */
package unnamed;

import java.io.Serializable;

/**
 * Answer to sending a message. JSON: {"StatusInfo": {...}, "Message": MessageItem (the stored message)}.
 */
public class MessageResult implements Serializable {
	public ResultStatus status;
	public MessageItem message;

	public MessageResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		if (response.getObject("Message") != null) {
			message = new MessageItem(response.getObject("Message"));
		}
	}
}
