/*
 * Counts of payments awaiting each kind of action, where a null count means the figure is
 * unavailable rather than zero.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class PaymentActionCount implements Serializable {
    @Nullable
    public Integer approvableAndDeclinablePaymentsCount;
    @Nullable
    public Integer authorisablePaymentsCount;
    @Nullable
    public Integer repairablePaymentsCount;

    /**
     * These availability checks only test for null, so a count of 0 still reports as available.
     */
    public boolean isApprovableAndDeclinablePaymentsCountAvailable() {
        return approvableAndDeclinablePaymentsCount != null;
    }

    public boolean isAuthorisablePaymentsCountAvailable() {
        return authorisablePaymentsCount != null;
    }

    public boolean isRepairablePaymentsCountAvailable() {
        return repairablePaymentsCount != null;
    }
}
