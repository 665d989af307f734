/*
 * Holds, in final fields, one repayment choice offered to the user: a frequency with its minimum
 * amount and next payment date.
 */
package au.com.norrafen.accountssdk.domain.repaymentoptions;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Date;

public class RepaymentOption {
    @NonNull
    private final Frequency frequency;
    @NonNull
    private final BigDecimal minimumAmount;
    @NonNull
    private final Date nextPaymentDate;

    public RepaymentOption(@NonNull final Frequency frequency, @NonNull final BigDecimal minimumAmount,
                           @NonNull final Date nextPaymentDate) {
        this.frequency = frequency;
        this.minimumAmount = minimumAmount;
        this.nextPaymentDate = nextPaymentDate;
    }

    /**
     * RepaymentInformation.getRepaymentOption compares this value with == and returns the first
     * option whose frequency matches, so a later option with the same frequency is never returned.
     */
    @NonNull
    public Frequency getFrequency() {
        return frequency;
    }

    @NonNull
    public BigDecimal getMinimumAmount() {
        return minimumAmount;
    }

    @NonNull
    public Date getNextPaymentDate() {
        return nextPaymentDate;
    }
}
