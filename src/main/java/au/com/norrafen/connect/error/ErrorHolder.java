package au.com.norrafen.connect.error;

import au.com.norrafen.coreSdk.api.NabError;

/**
 * Holds an error together with a count of attempts.
 */
public class ErrorHolder {
    /**
     * Starts at zero, and nothing in this class changes it.
     */
    private int attempts = 0;
    private NabError error;

    public ErrorHolder(NabError error) {
        this.error = error;
    }
}
