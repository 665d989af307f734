/*
 * Maps each account retrieval API version to its number; V12 is deprecated.
 */
package au.com.norrafen.accountssdk;

public enum RetrieveAccountApiVersion {
    @Deprecated V12(12),
    V13(13);

    public final int apiVersionNumber;

    RetrieveAccountApiVersion(int apiVersionNumber) {
        this.apiVersionNumber = apiVersionNumber;
    }
}
