/*
 * Parses the login answer into status and login string, using an empty string when LoginString is
 * absent.
 */
package unnamed;

/**
 * Answer of /passport/UserLogin: {"StatusInfo": {...}, "LoginString": "<login token>"}.
 */
final class LoginResult {
	final ResultStatus status;
	final String loginString;

	LoginResult(JsonResponse response) throws Exception {
		this.status = new ResultStatus(response.getObject("StatusInfo"));
		this.loginString = response.json.optString("LoginString", "");
	}
}
