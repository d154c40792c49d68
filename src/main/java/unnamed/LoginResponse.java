package unnamed;

/**
 * Answer of /weshop/login/WsUserLoginByPhone: {"StatusInfo": {...}, "UserToken": "<token>"}.
 * a (the user token) goes to MyApplication.e on success.
 */
final class LoginResponse {
	final ResultStatus status;
	final String a;

	LoginResponse(JsonResponse response) throws Exception {
		this.status = new ResultStatus(response.getObject("StatusInfo"));
		this.a = response.json.optString("UserToken", "");
	}
}
