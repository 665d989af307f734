/*
 * Maps account details API versions to numbers, V14 to 14; V11 is deprecated.
 */
package au.com.norrafen.accountssdk;

public enum RetrieveAccountDetailsApiVersion {
    @Deprecated V11(11),
    V14(14);

    public final int apiVersionNumber;

    RetrieveAccountDetailsApiVersion(int apiVersionNumber) {
        this.apiVersionNumber = apiVersionNumber;
    }
}
