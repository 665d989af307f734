/*
 * Lists the repayment options API versions, each with its numeric version.
 */
package au.com.norrafen.accountssdk;

public enum RepaymentOptionsApiVersion {
    V1(1);

    public final int apiVersionNumber;

    RepaymentOptionsApiVersion(int apiVersionNumber) {
        this.apiVersionNumber = apiVersionNumber;
    }
}
