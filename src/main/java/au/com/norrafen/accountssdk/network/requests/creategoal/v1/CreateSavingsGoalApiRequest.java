/*
 * Builds the JSON body for creating a savings goal, nesting a GoalRequest under a "goalRequest"
 * key. The constructor turns the target date into a string through DateUtil and maps the goal type
 * to its enum name.
 */
package au.com.norrafen.accountssdk.network.requests.creategoal.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.SavingsGoal;
import au.com.norrafen.accountssdk.util.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.Date;

public class CreateSavingsGoalApiRequest {

    @SerializedName("goalRequest")
    private GoalRequest goalRequest;

    public CreateSavingsGoalApiRequest(final GoalRequest goalRequest) {
        this.goalRequest = goalRequest;
    }

    public static class GoalRequest {
        @SerializedName("goalName")
        public final String goalName;
        @SerializedName("targetAmount")
        public final BigInteger targetAmount;
        @SerializedName("targetDate")
        public final String targetDate;
        @SerializedName("accountToken")
        public final String accountToken;
        @SerializedName("goalType")
        public final String goalType;

        public GoalRequest(@NonNull final String goalName, @NonNull final BigInteger targetAmount,
                           @NonNull final Date targetDate, @NonNull final String accountToken,
                           @Nullable final SavingsGoal.GoalType goalType) {
            this.goalName = goalName;
            this.targetAmount = targetAmount;
            // Date formatting goes through the shared DateUtil helper, the same call the
            // modify-goal request makes.
            this.targetDate = DateUtil.getApiDateTimeISOFormattedDate(targetDate);
            this.accountToken = accountToken;
            // A missing type and UNKNOWN both become null, so the server never receives "UNKNOWN".
            // Any other constant is sent as its Java name.
            this.goalType = goalType == null ||
                    goalType == SavingsGoal.GoalType.UNKNOWN ? null: goalType.name();
        }
    }
}
