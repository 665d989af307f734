/*
 * Groups a transaction account's details: interest totals, balances, rates, tax and overdraft
 * data, plus its offset loan and the accounts linked to it.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

public class CurrentAccountDto {
    @NonNull
    public String productVersion;
    @NonNull
    public BigDecimal interestEarnedInCurrentTaxYear;
    @Nullable
    public String currentTaxYear;
    @Nullable
    public BigDecimal availableBalance;
    @Nullable
    public BigDecimal unclearBalance;
    @Nullable
    public BigDecimal accruedDebitInterest;
    @Nullable
    public BigDecimal accruedCreditInterest;
    @Nullable
    public BigDecimal interestEarnedInLastTaxYear;
    @Nullable
    public BigDecimal interestSavedYTD;
    /**
     * This is a boxed Boolean, so null means the value is unknown. Using it directly in an if
     * statement unboxes it and throws a NullPointerException when it is null.
     */
    @Nullable
    public Boolean isOffsetEligible;
    @Nullable
    public InterestEarnedDto interestEarned;
    @Nullable
    public RatesDto rates;
    /**
     * Both this list and offsetLinkedAccounts may be null. No ordering among tiers is imposed
     * here.
     */
    @Nullable
    public List<TieredRateDto> tieredRates;
    @Nullable
    public WithholdingTaxDto withholdingTax;
    @Nullable
    public OverdraftFacilityDto overdraftFacility;
    @Nullable
    public OffsetLoanAccountDto offsetLoanAccount;
    @Nullable
    public List<OffsetLinkedAccountDto> offsetLinkedAccounts;

}
