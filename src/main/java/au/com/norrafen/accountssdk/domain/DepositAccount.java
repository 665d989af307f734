/*
 * Adds deposit details to DomesticAccount: term, dates, rate, amounts and offset information.
 * Three dates and three amounts each feed a transient display string, which the matching
 * getFormatted method builds on the first read and then caches. Dates are formatted through
 * DateUtil.getFormattedDate and amounts through AccountFormatterUtil.getFormattedBalance. Each of
 * those six setters resets its cached string to null, so the next read reformats the new value.
 * The setFormatted methods store a string directly. Term, interest frequency, interest rate, last
 * statement date and the offset fields are plain values with no formatted form.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;
import au.com.norrafen.accountssdk.util.DateUtil;

import java.math.BigDecimal;
import java.util.Date;

public class DepositAccount extends DomesticAccount {
    /**
     * Stored as a free-form string; nothing here parses or checks it.
     */
    private String term;
    /**
     * The getter returns this same Date object. Changing it in place does not clear
     * formattedMaturityDate, so pass a new Date through the setter instead.
     */
    private Date maturityDate;
    private String interestFrequency;
    /**
     * Has no display string; its setter resets nothing.
     */
    private BigDecimal interestRate;
    private BigDecimal totalInterestPayable;
    private Date interestNextDueDate;
    private BigDecimal investmentAmount;
    private BigDecimal maturityAmount;
    private Date lodgementDate;
    /**
     * Plain value with no formatted counterpart or cache.
     */
    private Date lastStatementDate;

    /**
     * Caches where null means either not built yet or nothing to format. They are transient, so
     * serialization drops them and the getters rebuild them afterwards.
     */
    private transient String formattedLodgementDate;
    private transient String formattedMaturityDate;
    private transient String formattedInvestmentAmount;
    private transient String formattedMaturityAmount;
    private transient String formattedTotalInterestPayable;
    /**
     * Built from interestNextDueDate; its getter and setter drop the word Date from the name.
     */
    private transient String formattedInterestNextDue;

    private OffsetLoanAccount offsetLoanAccount;
    private BigDecimal interestSavedYtd;
    private Boolean taxExemptionEligible;

    public Date getLodgementDate() {
        return lodgementDate;
    }

    /**
     * Resets the cached date text so the next getFormattedLodgementDate call formats the new date.
     */
    public void setLodgementDate(Date lodgementDate) {
        this.lodgementDate = lodgementDate;
        this.formattedLodgementDate = null;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
        this.formattedMaturityDate = null;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public BigDecimal getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(BigDecimal investmentAmount) {
        this.investmentAmount = investmentAmount;
        this.formattedInvestmentAmount = null;
    }

    public String getInterestFrequency() {
        return interestFrequency;
    }

    public void setInterestFrequency(String interestFrequency) {
        this.interestFrequency = interestFrequency;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public BigDecimal getTotalInterestPayable() {
        return totalInterestPayable;
    }

    public void setTotalInterestPayable(BigDecimal totalInterestPayable) {
        this.totalInterestPayable = totalInterestPayable;
        this.formattedTotalInterestPayable = null;
    }

    public Date getInterestNextDueDate() {
        return interestNextDueDate;
    }

    public BigDecimal getMaturityAmount() {
        return maturityAmount;
    }

    public void setMaturityAmount(BigDecimal maturityAmount) {
        this.maturityAmount = maturityAmount;
        this.formattedMaturityAmount = null;
    }

    /**
     * Clears formattedInterestNextDue, the cache whose name differs from this field's.
     */
    public void setInterestNextDueDate(Date interestNextDueDate) {
        this.interestNextDueDate = interestNextDueDate;
        this.formattedInterestNextDue = null;
    }

    /**
     * Formats only when no text is cached and a date exists. A null date with no stored text
     * returns null.
     */
    public String getFormattedLodgementDate() {
        if (formattedLodgementDate == null && lodgementDate != null) {
            formattedLodgementDate = DateUtil.getFormattedDate(lodgementDate);
        }
        return formattedLodgementDate;
    }

    public String getFormattedMaturityDate() {
        if (formattedMaturityDate == null && maturityDate != null) {
            formattedMaturityDate = DateUtil.getFormattedDate(maturityDate);
        }
        return formattedMaturityDate;
    }

    /**
     * After setInvestmentAmount(a), the first call caches getFormattedBalance(a) and every later
     * call returns it until the setter runs again.
     */
    public String getFormattedInvestmentAmount() {
        if (formattedInvestmentAmount == null && investmentAmount != null) {
            formattedInvestmentAmount = AccountFormatterUtil.getFormattedBalance(investmentAmount);
        }
        return formattedInvestmentAmount;
    }

    public String getFormattedTotalInterestPayable() {
        if (formattedTotalInterestPayable == null && totalInterestPayable != null) {
            formattedTotalInterestPayable = AccountFormatterUtil.getFormattedBalance(totalInterestPayable);
        }
        return formattedTotalInterestPayable;
    }

    public String getFormattedInterestNextDue() {
        if (formattedInterestNextDue == null && interestNextDueDate != null) {
            formattedInterestNextDue = DateUtil.getFormattedDate(interestNextDueDate);
        }
        return formattedInterestNextDue;
    }

    public String getFormattedMaturityAmount() {
        if (formattedMaturityAmount == null && maturityAmount != null) {
            formattedMaturityAmount = AccountFormatterUtil.getFormattedBalance(maturityAmount);
        }
        return formattedMaturityAmount;
    }

    /**
     * Stores the text directly. A non-null value wins over lazy formatting until setLodgementDate
     * resets it, while null lets the getter rebuild from the date.
     */
    public void setFormattedLodgementDate(String formattedLodgementDate) {
        this.formattedLodgementDate = formattedLodgementDate;
    }

    public void setFormattedMaturityDate(String formattedMaturityDate) {
        this.formattedMaturityDate = formattedMaturityDate;
    }

    public void setFormattedInvestmentAmount(String formattedInvestmentAmount) {
        this.formattedInvestmentAmount = formattedInvestmentAmount;
    }

    public void setFormattedMaturityAmount(String formattedMaturityAmount) {
        this.formattedMaturityAmount = formattedMaturityAmount;
    }

    public void setFormattedTotalInterestPayable(String formattedTotalInterestPayable) {
        this.formattedTotalInterestPayable = formattedTotalInterestPayable;
    }

    public void setFormattedInterestNextDue(String formattedInterestNextDue) {
        this.formattedInterestNextDue = formattedInterestNextDue;
    }

    public OffsetLoanAccount getOffsetLoanAccount() {
        return offsetLoanAccount;
    }

    public void setOffsetLoanAccount(OffsetLoanAccount offsetLoanAccount) {
        this.offsetLoanAccount = offsetLoanAccount;
    }

    public BigDecimal getInterestSavedYtd() {
        return interestSavedYtd;
    }

    public void setInterestSavedYtd(BigDecimal interestSavedYtd) {
        this.interestSavedYtd = interestSavedYtd;
    }

    public Date getLastStatementDate() {
        return lastStatementDate;
    }

    public void setLastStatementDate(Date lastStatementDate) {
        this.lastStatementDate = lastStatementDate;
    }

    /**
     * A Boolean wrapper that is null when never set, so callers must check before unboxing.
     */
    public Boolean getTaxExemptionEligible() {
        return taxExemptionEligible;
    }

    public void setTaxExemptionEligible(Boolean taxExemptionEligible) {
        this.taxExemptionEligible = taxExemptionEligible;
    }
}
