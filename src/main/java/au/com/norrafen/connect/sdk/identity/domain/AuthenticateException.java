/*
 * Checked exception that carries only an integer error code, with three predefined codes: two
 * failed steps and a required secret-question setup.
 */
package au.com.norrafen.connect.sdk.identity.domain;

public class AuthenticateException extends Exception {

    public static int ERROR_STEP_1 = 1;
    public static int ERROR_STEP_2 = 2;

    public static int ERROR_SETUP_SECRET_QUESTION_REQUIRED = 3;

    private final int errorCode;

    public AuthenticateException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
