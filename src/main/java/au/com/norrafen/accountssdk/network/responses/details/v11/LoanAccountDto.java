/*
 * Loan account details. Rates, balances, instalment, fee and interest amounts are BigDecimal;
 * dates, repayment settings and fee type are unparsed Strings; there is also an optional single
 * offset-linked account. All public fields start null.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class LoanAccountDto {

    public String productVersion;
    public BigDecimal rate;
    public BigDecimal availableBalance;
    public String loanEndDate;
    public String offsetArrangementNumber;
    public String lastStatementDate;
    public BigDecimal scheduledBalance;
    public String repaymentType;
    public String repaymentFrequency;
    public String nextInstalmentDate;
    public BigDecimal instalmentAmount;
    public String lineServiceFeeType;
    public BigDecimal lineServiceFee;
    public BigDecimal interestPaidInCurrentTaxYear;
    public BigDecimal interestPaidInPreviousTaxYear;
    public BigDecimal interestAccruedInCurrentTaxYear;
    public BigDecimal interestSavedYTD;
    public BigDecimal baseRate;
    public BigDecimal marginRate;
    /**
     * Boxed so a missing value stays null instead of reading as false.
     */
    public Boolean isOffsetEligible;
    public OffsetLinkedAccountDto offsetLinkedAccount;
}
