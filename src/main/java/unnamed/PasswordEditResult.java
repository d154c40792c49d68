/*
 * Keeps only the status of a password change answer, read from "StatusInfo".
 */
package unnamed;

/**
 * Answer of /passport/UserPswEdit: {"StatusInfo": {...}}.
 */
final class PasswordEditResult {
	final ResultStatus status;

	PasswordEditResult(JsonResponse response) throws Exception {
		this.status = new ResultStatus(response.getObject("StatusInfo"));
	}
}
