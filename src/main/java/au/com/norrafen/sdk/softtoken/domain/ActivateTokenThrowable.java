/*
 * Checked throwable for token activation failures; the cause-only constructor reuses the cause's
 * message, or null when the cause is null.
 */
package au.com.norrafen.sdk.softtoken.domain;

public class ActivateTokenThrowable extends Throwable {

    public ActivateTokenThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public ActivateTokenThrowable(Throwable cause) {
        this((cause == null ? null : cause.getMessage()), cause);
    }

}
