/*
 * Holds a deposit account's rates, term, maturity and interest schedule. It also names the
 * accounts for principal disbursement and for final and interim interest, plus an optional offset
 * loan.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class DepositAccountDto {
    @NonNull
    public String productVersion;
    /**
     * Rates are BigDecimal, so compare them with compareTo. equals treats 4.5 and 4.50 as
     * different because their scales differ.
     */
    @NonNull
    public BigDecimal stdRate;
    @NonNull
    public BigDecimal netRate;
    @NonNull
    public String depositStatus;
    @NonNull
    public String depositTerm;
    @Nullable
    public String maturityDate;
    @NonNull
    public String depositNumber;
    @Nullable
    public BigDecimal maturityAmount;
    @Nullable
    public BigDecimal totalInterestPayable;
    @NonNull
    public String interestPayoutFrequency;
    @Nullable
    public String interestNextDue;
    @Nullable
    public BigDecimal interestSavedYTD;
    @Nullable
    public BigDecimal bonusRate;
    @Nullable
    public PrincipalDisbursementAccountDto principalDisbursementAccount;
    @Nullable
    public FinalInterestAccountDto finalInterestAccount;
    /**
     * Although marked NonNull, this is a boxed Boolean and the annotation is not enforced. A null
     * value unboxed into a boolean throws, so check it first.
     */
    @NonNull
    public Boolean isTaxExemptionEligible;
    @Nullable
    public String depositDate;
    @Nullable
    public InterimInterestAccountDto interimInterestAccount;
    @Nullable
    public OffsetLoanAccountDto offsetLoanAccount;

    @Nullable
    public String lastStatementDate;

}
