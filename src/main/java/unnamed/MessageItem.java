/*
 * Builds one chat message from its server JSON object; every missing key falls back to "" or false
 * through the opt getters, so no field is ever null after construction.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One message of a conversation. JSON: {"Time": "yyyy-MM-dd HH:mm:ss", "Content", "UserName", "Avatar",
 * "IsMine": bool}.
 */
public class MessageItem implements Serializable {
	/** shown time; "" when it is hidden */
	public String time;
	/** the real time as sent by the server */
	public String sentTime;
	public String content;
	public String userName;
	public String avatarUrl;
	/** sent by the signed-in user */
	public boolean mine;

	public MessageItem(JSONObject json) {
		time = json.optString("Time");
		// Both fields start from the same "Time" value, so time can later be blanked to hide it
		// while sentTime still holds the server value.
		sentTime = time;
		content = json.optString("Content");
		userName = json.optString("UserName");
		avatarUrl = json.optString("Avatar");
		mine = json.optBoolean("IsMine");
	}
}
