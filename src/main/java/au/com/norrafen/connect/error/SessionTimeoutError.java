package au.com.norrafen.connect.error;

public class SessionTimeoutError {

    /**
     * Fixed at construction, and no accessor for it is declared in this class.
     */
    private final boolean timedOut;

    /**
     * @param timedOut true if the session has timed out, false otherwise.
     */
    public SessionTimeoutError(boolean timedOut) {
        this.timedOut = timedOut;
    }
}
