/*
 * Immutable savings goal record that is cached under, and ordered by, its goal token. Ordering
 * goes through compareGoalToken, which SavingsGoalDetails also uses, so both types sort tokens the
 * same way with one shared Collator. The nested enums turn status and type strings into constants
 * and fall back to UNKNOWN.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.Date;

public class SavingsGoal implements Cacheable<SavingsGoal>, Serializable {

    /**
     * Default-locale collator shared by every token comparison. Canonical decomposition makes
     * canonically equivalent Unicode forms compare equal, and IDENTICAL strength keeps all other
     * differences, including case, significant.
     */
    public static final Collator GOAL_TOKEN_SORTING_COLLATOR = Collator.getInstance();
    static {
        GOAL_TOKEN_SORTING_COLLATOR.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        GOAL_TOKEN_SORTING_COLLATOR.setStrength(Collator.IDENTICAL);
    }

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
    public final GoalStatus status;
    @Nullable
    public final GoalType goalType;


    public SavingsGoal(@NonNull String goalToken,
                       @NonNull String goalName,
                       @NonNull BigDecimal targetAmount,
                       @NonNull Date targetDate,
                       @NonNull String accountIdDisplay,
                       @NonNull Date createdDate,
                       @NonNull GoalStatus status,
                       @Nullable GoalType goalType) {
        this.goalToken = goalToken;
        this.goalName = goalName;
        this.targetAmount = targetAmount;
        this.targetDate = targetDate;
        this.accountIdDisplay = accountIdDisplay;
        this.createdDate = createdDate;
        this.status = status;
        this.goalType = goalType;
    }

    @NonNull
    @Override
    public String getModelId() {
        return goalToken;
    }

    /**
     * When the argument is null, this goal sorts after it if its token is present, giving 1, and
     * gives -1 otherwise.
     */
    @Override
    public int compareTo(SavingsGoal other) {
        if (other == null) {
            return goalToken != null ? 1 : -1;
        } else {
            return compareGoalToken(goalToken, other.goalToken);
        }
    }

    /**
     * A null first token gives -1 even when the second is also null, so (null, null) gives -1 and
     * ("a", null) gives 1. Two non-null tokens go to the collator.
     */
    public static int compareGoalToken(@Nullable String s1, @Nullable String s2) {
        if (s1 == null) {
            return -1;
        } else if (s2 == null) {
            return 1;
        } else {
            return GOAL_TOKEN_SORTING_COLLATOR.compare(s1, s2);
        }
    }

    public enum GoalType {
        HOLIDAY,
        HOME,
        CAR,
        OTHER,
        UNKNOWN;

        /**
         * Case-insensitive match on the constant name: "holiday" gives HOLIDAY, while null or an
         * unlisted string gives UNKNOWN.
         */
        public static GoalType getGoalType(String goalType) {
            for (GoalType type : values()) {
                if (type.name().equalsIgnoreCase(goalType)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public enum GoalStatus {
        ACTIVE,
        COMPLETE,
        UNKNOWN;

        /**
         * Same lookup as GoalType: "complete" gives COMPLETE, and anything unmatched gives
         * UNKNOWN.
         */
        public static GoalStatus getGoalStatus(String goalStatus) {
            for (GoalStatus status : values()) {
                if (status.name().equalsIgnoreCase(goalStatus)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }
}
