/*
 * Immutable, cacheable view of one savings goal with the same core fields as SavingsGoal plus
 * optional progress figures. It is cached under the goal token and ordered by
 * SavingsGoal.compareGoalToken, so details and plain goals sort their tokens with one shared
 * collator.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("SpellCheckingInspection")
public class SavingsGoalDetails implements Cacheable<SavingsGoalDetails>, Serializable {

    @NonNull
    public final String goalToken;
    @NonNull
    public final String goalName;
    @NonNull
    public final BigDecimal targetAmount;
    @NonNull
    public final Date targetDate;
    @NonNull
    public final String accountIdDisplay;
    @NonNull
    public final Date createdDate;
    @NonNull
    public final SavingsGoal.GoalStatus status;
    @Nullable
    public final SavingsGoal.GoalType goalType;
    /**
     * The progress fields from here down are nullable and the constructor fills them as given, so
     * code reading them must handle null.
     */
    @Nullable
    public final BigDecimal durationLeftForGoal;
    @Nullable
    public final BigDecimal completionPercentage;
    @Nullable
    public final BigDecimal idealSavingsAmount;
    /**
     * This is a boxed Boolean, so it can be true, false or null, and unboxing a null throws
     * NullPointerException.
     */
    @Nullable
    public final Boolean isCustomerOnTrack;
    @Nullable
    public final BigDecimal timeLapsedPercentage;

    /**
     * Stores every argument as passed. The NonNull annotations are checked by tooling, not at run
     * time.
     */
    public SavingsGoalDetails(@NonNull String goalToken,
                              @NonNull String goalName,
                              @NonNull BigDecimal targetAmount,
                              @NonNull Date targetDate,
                              @NonNull String accountIdDisplay,
                              @NonNull Date createdDate,
                              @NonNull SavingsGoal.GoalStatus status,
                              @Nullable SavingsGoal.GoalType goalType,
                              @Nullable BigDecimal durationLeftForGoal,
                              @Nullable BigDecimal completionPercentage,
                              @Nullable BigDecimal idealSavingsAmount,
                              @Nullable Boolean isCustomerOnTrack,
                              @Nullable BigDecimal timeLapsedPercentage) {
        this.goalToken = goalToken;
        this.goalName = goalName;
        this.targetAmount = targetAmount;
        this.targetDate = targetDate;
        this.accountIdDisplay = accountIdDisplay;
        this.createdDate = createdDate;
        this.status = status;
        this.goalType = goalType;
        this.durationLeftForGoal = durationLeftForGoal;
        this.completionPercentage = completionPercentage;
        this.idealSavingsAmount = idealSavingsAmount;
        this.isCustomerOnTrack = isCustomerOnTrack;
        this.timeLapsedPercentage = timeLapsedPercentage;
    }

    @NonNull
    @Override
    public String getModelId() {
        return goalToken;
    }

    /**
     * Mirrors SavingsGoal.compareTo: a null argument gives 1 when this token is set and -1
     * otherwise. Tokens "a" and "b" compare negative through the collator.
     */
    @Override
    public int compareTo(SavingsGoalDetails other) {
        if (other == null) {
            return goalToken != null ? 1 : -1;
        } else {
            return SavingsGoal.compareGoalToken(goalToken, other.goalToken);
        }
    }

}
