/*
 * Parses the phone login answer into status and user token; a missing UserToken becomes an empty
 * string, never null.
 */
package unnamed;

/**
 * Answer of /weshop/login/WsUserLoginByPhone: {"StatusInfo": {...}, "UserToken": "<token>"}.
 * userToken goes to MyApplication.userToken on success.
 */
final class LoginResponse {
	final ResultStatus status;
	final String userToken;

	LoginResponse(JsonResponse response) throws Exception {
		this.status = new ResultStatus(response.getObject("StatusInfo"));
		this.userToken = response.json.optString("UserToken", "");
	}
}
