/*
 * Serializable wrapper for the single query string that names the conversation partner.
 */
package unnamed;

import java.io.Serializable;

/**
 * The conversation partner of the message screen: params is the query that names him, e.g. "UserID=123".
 */
public class UserInfo implements Serializable {
	public String params;

	public UserInfo(String params) {
		this.params = params;
	}
}
