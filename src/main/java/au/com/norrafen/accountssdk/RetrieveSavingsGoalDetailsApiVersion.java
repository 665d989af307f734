/*
 * Holds the savings goal details API versions; V1 carries version number 1.
 */
package au.com.norrafen.accountssdk;

public enum RetrieveSavingsGoalDetailsApiVersion {
    V1(1);

    public final int apiVersionNumber;

    RetrieveSavingsGoalDetailsApiVersion(int apiVersionNumber) {
        this.apiVersionNumber = apiVersionNumber;
    }
}
