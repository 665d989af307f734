/*
 * Builds the JSON body for changing an existing savings goal, nested under a "goalRequest" key. It
 * carries the same name, amount, date and type fields as goal creation, but sends a goal status
 * where creation sends an account token.
 */
package au.com.norrafen.accountssdk.network.requests.modifygoal.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.SavingsGoal;
import au.com.norrafen.accountssdk.util.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.Date;

public class ModifySavingsGoalApiRequest {

    @SerializedName("goalRequest")
    private ModifyGoalRequest goalRequest;

    public ModifySavingsGoalApiRequest(final ModifyGoalRequest goalRequest) {
        this.goalRequest = goalRequest;
    }

    public static class ModifyGoalRequest {
        @SerializedName("goalName")
        public final String goalName;
        @SerializedName("targetAmount")
        public final BigInteger targetAmount;
        @SerializedName("targetDate")
        public final String targetDate;
        @SerializedName("status")
        public final String status;
        @SerializedName("goalType")
        public final String goalType;

        public ModifyGoalRequest(@NonNull final String goalName, @NonNull final BigInteger targetAmount,
                                 @NonNull final Date targetDate, @NonNull final SavingsGoal.GoalStatus status,
                                 @Nullable final SavingsGoal.GoalType goalType) {
            this.goalName = goalName;
            this.targetAmount = targetAmount;
            this.targetDate = DateUtil.getApiDateTimeISOFormattedDate(targetDate);
            // The status is required and is sent as its enum constant name; a null status throws a
            // NullPointerException here.
            this.status = status.name();
            // A null or UNKNOWN type is sent as null; any other type is sent as its constant name.
            this.goalType = goalType == null ||
                    goalType == SavingsGoal.GoalType.UNKNOWN ? null: goalType.name();
        }
    }
}
