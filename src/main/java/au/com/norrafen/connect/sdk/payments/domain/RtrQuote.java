/*
 * Serialisable RTR quote with its id, group, a nullable exchange rate, credit and debit amounts in
 * raw and formatted form, and an expiry time.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;

public class RtrQuote implements Serializable {
    public String quoteId;

    public String groupId;

    public Double fxRate;

    public String calculatedValue;

    public RTRAmount creditAmount;

    public String creditAmountFormatted;

    public RTRAmount debitAmount;

    public String debitAmountFormatted;

    public int expiryTime;
}
