/*
 * Mutable holder for a password-reset request: a username, an auth-mode hint and an optional new
 * password, set through either constructor and changeable with setters.
 */
package au.com.norrafen.identitysdk.network.requests;

public class ResetPasswordRequest {

    /**
     * Hint values a caller can pass as authModeHint; neither constructor checks that the hint
     * matches one of them.
     */
    public static final String AUTH_MODE_HINT_SMS = "SMSOTP";
    public static final String AUTH_MODE_HINT_TMPPWD = "TMPPWD";
    private String username;
    private String authModeHint;
    private String newPassword;

    /**
     * Leaves newPassword null until setNewPassword is called.
     */
    public ResetPasswordRequest(String aUsername, String aAuthModeHint) {
        username = aUsername;
        authModeHint = aAuthModeHint;
    }

    public ResetPasswordRequest(String aUsername, String aAuthModeHint, String aNewPassword) {
        username = aUsername;
        authModeHint = aAuthModeHint;
        newPassword = aNewPassword;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuthModeHint() {
        return authModeHint;
    }

    public void setAuthModeHint(String authModeHint) {
        this.authModeHint = authModeHint;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
