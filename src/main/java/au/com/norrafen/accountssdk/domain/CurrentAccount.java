/*
 * Holds the amounts, interest and offset details of one domestic account on top of
 * DomesticAccount. Each of the three BigDecimal amounts has a transient display string. That
 * string is built by AccountFormatterUtil.getFormattedBalance on the first read and then cached.
 * Each amount setter resets its string to null, so the next read formats the new amount. The
 * setFormatted methods store a string directly, and the getter returns that string until the
 * amount setter runs again. Nested objects and lists are kept by reference with plain accessors.
 * The deprecated per-tax-year amounts and their strings are stored and returned as set, with no
 * formatting.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;

import java.math.BigDecimal;
import java.util.List;

public class CurrentAccount extends DomesticAccount {

    /**
     * Source for formattedUnclearedFunds; while this is null the getter builds nothing and returns
     * only a string stored through setFormattedUnclearedFunds.
     */
    private BigDecimal unclearedFunds;
    private BigDecimal accruedDebitInterest;
    private BigDecimal accruedCreditInterest;

    /**
     * Stored apart from interestEarned; setting one does not update the matching figure in the
     * other.
     */
    @Deprecated
    private BigDecimal interestEarnedInLastTaxYear;
    @Deprecated
    private BigDecimal interestEarnedInCurrentTaxYear;

    /**
     * Cache for the formatted amount, where null means not built yet. It is transient, so
     * serialization leaves it out and the getter rebuilds it after a round trip.
     */
    private transient String formattedUnclearedFunds;
    private transient String formattedAccruedDebitInterest;
    private transient String formattedAccruedCreditInterest;
    /**
     * Unlike the three caches above, these two strings are never derived from an amount; they hold
     * only what their setters put in.
     */
    @Deprecated
    private transient String formattedInterestEarnedInLastTaxYear;
    @Deprecated
    private transient String formattedInterestEarnedInCurrentTaxYear;

    private InterestEarned interestEarned;
    private OverdraftFacility overdraftFacility;
    private WithholdingTax withholdingTax;
    private Rates rates;
    private List<TieredRate> tieredRates;
    private String currentTaxYear;
    private List<OffsetLinkedAccount> offsetLinkedAccounts;
    /**
     * A Boolean wrapper, so it has three states: true, false, and null when never set.
     */
    private Boolean offsetEligible;
    private OffsetLoanAccount offsetLoanAccount;
    /**
     * Has no formatted counterpart and no cache to reset.
     */
    private BigDecimal interestSavedYtd;


    public BigDecimal getUnclearedFunds() {
        return unclearedFunds;
    }

    /**
     * Clearing the cache here keeps the display string in step. Without it,
     * getFormattedUnclearedFunds would keep returning the text of the previous amount.
     */
    public void setUnclearedFunds(BigDecimal unclearedFunds) {
        this.unclearedFunds = unclearedFunds;
        this.formattedUnclearedFunds = null;
    }

    public BigDecimal getAccruedDebitInterest() {
        return accruedDebitInterest;
    }

    public void setAccruedDebitInterest(BigDecimal accruedDebitInterest) {
        this.accruedDebitInterest = accruedDebitInterest;
        this.formattedAccruedDebitInterest = null;
    }

    public BigDecimal getAccruedCreditInterest() {
        return accruedCreditInterest;
    }

    public void setAccruedCreditInterest(BigDecimal accruedCreditInterest) {
        this.accruedCreditInterest = accruedCreditInterest;
        this.formattedAccruedCreditInterest = null;
    }

    /**
     * Formats once and caches. After setUnclearedFunds(x), the first call stores
     * getFormattedBalance(x) and later calls return that same string. If the amount is null, the
     * call returns whatever is cached, which may be null.
     */
    public String getFormattedUnclearedFunds() {
        if (formattedUnclearedFunds == null && unclearedFunds != null) {
            formattedUnclearedFunds = AccountFormatterUtil.getFormattedBalance(unclearedFunds);
        }
        return formattedUnclearedFunds;
    }

    public String getFormattedAccruedDebitInterest() {
        if (formattedAccruedDebitInterest == null && accruedDebitInterest != null) {
            formattedAccruedDebitInterest = AccountFormatterUtil.getFormattedBalance(accruedDebitInterest);
        }
        return formattedAccruedDebitInterest;
    }

    public String getFormattedAccruedCreditInterest() {
        if (formattedAccruedCreditInterest == null && accruedCreditInterest != null) {
            formattedAccruedCreditInterest = AccountFormatterUtil.getFormattedBalance(accruedCreditInterest);
        }
        return formattedAccruedCreditInterest;
    }

    /**
     * Overrides the lazily built text. A non-null string is returned as is until setUnclearedFunds
     * clears it. Passing null makes the next getter call format the amount again.
     */
    public void setFormattedUnclearedFunds(String formattedUnclearedFunds) {
        this.formattedUnclearedFunds = formattedUnclearedFunds;
    }

    public void setFormattedAccruedDebitInterest(String formattedAccruedDebitInterest) {
        this.formattedAccruedDebitInterest = formattedAccruedDebitInterest;
    }

    public void setFormattedAccruedCreditInterest(String formattedAccruedCreditInterest) {
        this.formattedAccruedCreditInterest = formattedAccruedCreditInterest;
    }

    public List<OffsetLinkedAccount> getOffsetLinkedAccounts() {
        return offsetLinkedAccounts;
    }

    public void setOffsetLinkedAccounts(List<OffsetLinkedAccount> offsetLinkedAccounts) {
        this.offsetLinkedAccounts = offsetLinkedAccounts;
    }

    public BigDecimal getInterestSavedYtd() {
        return interestSavedYtd;
    }

    public void setInterestSavedYtd(BigDecimal interestSavedYtd) {
        this.interestSavedYtd = interestSavedYtd;
    }

    /**
     * Returns the wrapper, which may be null; using it directly in an if condition unboxes it and
     * throws NullPointerException when null.
     */
    public Boolean isOffsetEligible() {
        return offsetEligible;
    }

    public void setOffsetEligible(Boolean offsetEligible) {
        this.offsetEligible = offsetEligible;
    }

    public OffsetLoanAccount getOffsetLoanAccount() {
        return offsetLoanAccount;
    }

    public void setOffsetLoanAccount(OffsetLoanAccount offsetLoanAccount) {
        this.offsetLoanAccount = offsetLoanAccount;
    }

    public InterestEarned getInterestEarned() {
        return interestEarned;
    }

    public void setInterestEarned(InterestEarned interestEarned) {
        this.interestEarned = interestEarned;
    }

    public OverdraftFacility getOverdraftFacility() {
        return overdraftFacility;
    }

    public void setOverdraftFacility(OverdraftFacility overdraftFacility) {
        this.overdraftFacility = overdraftFacility;
    }

    public WithholdingTax getWithholdingTax() {
        return withholdingTax;
    }

    public void setWithholdingTax(WithholdingTax withholdingTax) {
        this.withholdingTax = withholdingTax;
    }

    public Rates getRates() {
        return rates;
    }

    public void setRates(Rates rates) {
        this.rates = rates;
    }

    public List<TieredRate> getTieredRates() {
        return tieredRates;
    }

    public void setTieredRates(List<TieredRate> tieredRates) {
        this.tieredRates = tieredRates;
    }

    public String getCurrentTaxYear() {
        return currentTaxYear;
    }

    public void setCurrentTaxYear(String currentTaxYear) {
        this.currentTaxYear = currentTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public BigDecimal getInterestEarnedInLastTaxYear() {
        return interestEarnedInLastTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public void setInterestEarnedInLastTaxYear(BigDecimal interestEarnedInLastTaxYear) {
        this.interestEarnedInLastTaxYear = interestEarnedInLastTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public String getFormattedInterestEarnedInLastTaxYear() {
        // No lazy fallback: this returns null unless setFormattedInterestEarnedInLastTaxYear was
        // called, even when the amount is set.
        return formattedInterestEarnedInLastTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public void setFormattedInterestEarnedInLastTaxYear(String formattedInterestEarnedInLastTaxYear) {
        this.formattedInterestEarnedInLastTaxYear = formattedInterestEarnedInLastTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public BigDecimal getInterestEarnedInCurrentTaxYear() {
        return interestEarnedInCurrentTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public void setInterestEarnedInCurrentTaxYear(BigDecimal interestEarnedInCurrentTaxYear) {
        this.interestEarnedInCurrentTaxYear = interestEarnedInCurrentTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public String getFormattedInterestEarnedInCurrentTaxYear() {
        // Same as the last-tax-year string: this returns only what its setter stored.
        return formattedInterestEarnedInCurrentTaxYear;
    }

    /**
     * @deprecated please use {@link InterestEarned}
     */
    @Deprecated
    public void setFormattedInterestEarnedInCurrentTaxYear(String formattedInterestEarnedInCurrentTaxYear) {
        this.formattedInterestEarnedInCurrentTaxYear = formattedInterestEarnedInCurrentTaxYear;
    }
}
