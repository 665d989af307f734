/*
 * Current account details that gather rate, tiered-rate, interest, offset, withholding tax and
 * overdraft sections as nested objects. All fields are public and start null, including the
 * eligibility flag, which is a boxed Boolean so that absence differs from false.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;
import java.util.List;

public class CurrentAccountDto {

    public String productVersion;
    public RatesDto rates;
    public List<TieredRateDto> tieredRates;
    public InterestEarnedDto interestEarned;
    public BigDecimal accruedDebitInterest;
    public BigDecimal accruedCreditInterest;
    public BigDecimal interestEarnedInCurrentTaxYear;
    public BigDecimal interestEarnedInLastTaxYear;
    public BigDecimal interestSavedYTD;
    public String currentTaxYear;
    public BigDecimal availableBalance;
    public BigDecimal unclearBalance;
    public Boolean isOffsetEligible;
    public OffsetLoanAccountDto offsetLoanAccount;
    public List<OffsetLinkedAccountDto> offsetLinkedAccounts;
    public WithholdingTaxDto withholdingTax;
    public OverdraftFacilityDto overdraftFacility;
}
