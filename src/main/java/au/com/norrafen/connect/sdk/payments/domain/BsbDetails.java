/*
 * Carries a bank name and three address lines in public final fields, stored exactly as passed.
 * Unlike Address in this package, it is not Serializable.
 */
package au.com.norrafen.connect.sdk.payments.domain;

/**
 * The bank that a BSB belongs to: its name and up to three address lines.
 */
public class BsbDetails {
    public final String bankName;
    public final String bankAddress1;
    public final String bankAddress2;
    public final String bankAddress3;

    public BsbDetails(String bankName, String bankAddress1, String bankAddress2, String bankAddress3) {
        this.bankName = bankName;
        this.bankAddress1 = bankAddress1;
        this.bankAddress2 = bankAddress2;
        this.bankAddress3 = bankAddress3;
    }
}
