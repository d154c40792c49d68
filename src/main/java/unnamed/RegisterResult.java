/*
 * Parses the registration answer. The status decides success, and the token is what
 * RegisterRunnable stores as the login string.
 */
package unnamed;

/**
 * Answer of the automatic registration: "StatusInfo", "Token", "UserName", "Password".
 */
public class RegisterResult {
    public ResultStatus status;
    public String token;
    public String username;
    public String password;

    public RegisterResult(JsonResponse response) {
        status = new ResultStatus(response.getObject("StatusInfo"));
        token = response.getString("Token");
        username = response.getString("UserName");
        password = response.getString("Password");
    }
}
