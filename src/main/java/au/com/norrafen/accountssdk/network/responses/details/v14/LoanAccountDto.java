/*
 * Holds a loan's rates, repayment schedule, and interest totals for the current and previous tax
 * year. It also names the accounts that interest is charged to and offset against.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class LoanAccountDto {
    @NonNull
    public String productVersion;
    @NonNull
    public BigDecimal rate;
    @NonNull
    public BigDecimal instalmentAmount;
    /**
     * Dates here are unparsed strings, so ordering or comparing them needs parsing first.
     */
    @NonNull
    public String loanEndDate;
    @Nullable
    public String nextInstalmentDate;
    @Nullable
    public String offsetArrangementNumber;
    @Nullable
    public BigDecimal marginRate;
    @Nullable
    public BigDecimal lineServiceFee;
    @Nullable
    public String lineServiceFeeType;
    @Nullable
    public String repaymentType;
    @Nullable
    public String repaymentFrequency;
    @Nullable
    public BigDecimal scheduledBalance;
    @Nullable
    public BigDecimal baseRate;
    @Nullable
    public Boolean isOffsetEligible;
    @Nullable
    public BigDecimal availableBalance;
    @Nullable
    public BigDecimal interestAccruedInCurrentTaxYear;
    @Nullable
    public BigDecimal interestPaidInCurrentTaxYear;
    @Nullable
    public BigDecimal interestPaidInPreviousTaxYear;
    @Nullable
    public BigDecimal interestSavedYTD;
    @Nullable
    public InterestChargedAccountDto interestChargedAccount;
    /**
     * A single linked account, unlike the list held by current accounts. Its equality rests only
     * on its token.
     */
    @Nullable
    public OffsetLinkedAccountDto offsetLinkedAccount;

    @Nullable
    public String lastStatementDate;

}
