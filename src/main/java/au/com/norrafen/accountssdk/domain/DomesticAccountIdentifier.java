/*
 * Identifies a domestic account by token, bsb and account number, with display forms of the last
 * two built on demand. Each getFormatted method passes its raw value to AccountFormatterUtil once
 * and caches the result. The raw setters reset that cache, and the three-argument constructor goes
 * through them. toString joins the formatted bsb, the formatted number and the token, separated by
 * spaces.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;

public class DomesticAccountIdentifier extends AccountIdentifier {
    private String bsb;
    private String accountNumber;

    private transient String formattedBsb;
    private transient String formattedAccountNumber;

    public DomesticAccountIdentifier(String accountToken) {
        super(accountToken);
    }

    public DomesticAccountIdentifier(String accountToken,
                                     String bsb,
                                     String accountNumber) {
        // Must come first so the superclass stores the token before the setters run.
        this(accountToken);
        setBsb(bsb);
        setAccountNumber(accountNumber);
    }

    public String getBsb() {
        return bsb;
    }

    public void setBsb(String bsb) {
        this.bsb = bsb;
        this.formattedBsb = null;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        this.formattedAccountNumber = null;
    }

    /**
     * Formats on the first read only. A stored string from setFormattedBsb is returned unchanged
     * until setBsb clears it.
     */
    public String getFormattedBsb() {
        if (formattedBsb == null && bsb != null) {
            formattedBsb = AccountFormatterUtil.getFormattedBsb(bsb);
        }
        return formattedBsb;
    }

    public String getFormattedAccountNumber() {
        if (formattedAccountNumber == null && accountNumber != null) {
            formattedAccountNumber = AccountFormatterUtil.getFormattedAccountNumber(accountNumber);
        }
        return formattedAccountNumber;
    }

    public void setFormattedBsb(String formattedBsb) {
        this.formattedBsb = formattedBsb;
    }

    public void setFormattedAccountNumber(String formattedAccountNumber) {
        this.formattedAccountNumber = formattedAccountNumber;
    }

    @Override
    public String toString() {
        // Calling this fills both caches as a side effect. A null value with nothing cached prints
        // as the text null, for example "null <number> <token>".
        return getFormattedBsb() + " " + getFormattedAccountNumber() + " " + getAccountToken();
    }
}
