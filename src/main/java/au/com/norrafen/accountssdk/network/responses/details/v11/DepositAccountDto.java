/*
 * Term deposit details with rates and money as BigDecimal, and dates, term and frequency as
 * unparsed Strings, plus an optional offset loan link. Every field starts null.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class DepositAccountDto {

    public String productVersion;
    public String depositNumber;
    public String depositStatus;
    public String depositDate;
    public BigDecimal netRate;
    public BigDecimal stdRate;
    public BigDecimal bonusRate;
    public String lastStatementDate;
    public BigDecimal interestSavedYTD;
    public String depositTerm;
    public String interestNextDue;
    public String interestPayoutFrequency;
    public BigDecimal totalInterestPayable;
    public String maturityDate;
    public BigDecimal maturityAmount;
    public OffsetLoanAccountDto offsetLoanAccount;
}
