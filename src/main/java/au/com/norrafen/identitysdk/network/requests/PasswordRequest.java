/*
 * Holds both passwords exactly as given, with getters only. The fields are not final, but nothing
 * in this class reassigns them after construction.
 */
package au.com.norrafen.identitysdk.network.requests;

/**
 * The current and the new password of a password change.
 */
public class PasswordRequest {
    private String oldPassword;
    private String newPassword;

    public PasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
