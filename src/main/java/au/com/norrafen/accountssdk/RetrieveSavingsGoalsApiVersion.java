/*
 * Holds the savings goals API versions; V1 carries version number 1.
 */
package au.com.norrafen.accountssdk;

public enum RetrieveSavingsGoalsApiVersion {
    V1(1);

    public final int apiVersionNumber;

    RetrieveSavingsGoalsApiVersion(int apiVersionNumber) {
        this.apiVersionNumber = apiVersionNumber;
    }
}
