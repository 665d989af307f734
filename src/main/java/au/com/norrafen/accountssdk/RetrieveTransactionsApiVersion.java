/*
 * Maps transaction API versions to numbers; there is no V9, so V10 carries 10.
 */
package au.com.norrafen.accountssdk;

public enum RetrieveTransactionsApiVersion {
    V7(7),
    V8(8),
    V10(10),
    V11(11);

    public final int apiVersionNumber;

    RetrieveTransactionsApiVersion(int apiVersionNumber) {
        this.apiVersionNumber = apiVersionNumber;
    }
}
