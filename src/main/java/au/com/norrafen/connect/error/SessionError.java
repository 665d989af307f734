/*
 * Keeps one NabError, given to the constructor, in a private field that has no accessor.
 */
package au.com.norrafen.connect.error;

import au.com.norrafen.coreSdk.api.NabError;

public class SessionError {
    private NabError error;

    public SessionError(NabError error) {
        this.error = error;
    }
}
