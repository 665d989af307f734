/*
 * Immutable result of a savings-goal calculation: the constructor assigns every field once, and
 * callers read the public final fields directly.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Model Class for Calculate Savings Goal Response
 */

public class CalculateSavingsGoalResponse {
    /**
     * The NonNull and Nullable marks are lint hints only; the constructor stores its arguments as
     * given, without checks.
     */
    public CalculateSavingsGoalResponse(@NonNull BigDecimal minPaymentAmt, @NonNull BigDecimal maxPaymentAmt,
                                        @Nullable BigDecimal recommendedSavingsAmt, @NonNull Boolean isTargetAchievable, @NonNull BigDecimal savingsByTargetDate,
                                        @NonNull Date calculatedTargetDate) {
        this.minPaymentAmt = minPaymentAmt;
        this.maxPaymentAmt = maxPaymentAmt;
        this.recommendedSavingsAmt = recommendedSavingsAmt;
        this.isTargetAchievable = isTargetAchievable;
        this.savingsByTargetDate = savingsByTargetDate;
        this.calculatedTargetDate = calculatedTargetDate;
    }

    @NonNull
    public final BigDecimal minPaymentAmt;
    @NonNull
    public final BigDecimal maxPaymentAmt;
    /**
     * This is the only field marked Nullable, so readers must handle a missing recommended amount.
     */
    @Nullable
    public final BigDecimal recommendedSavingsAmt;
    /**
     * This is a boxed Boolean, so reading it as a primitive unboxes the stored object.
     */
    @NonNull
    public final Boolean isTargetAchievable;
    @NonNull
    public final BigDecimal savingsByTargetDate;
    @NonNull
    public final Date calculatedTargetDate;
}
