/*
 * Holds a list of savings goals as a NabResponse: the outer object wraps RetrieveSavingsGoals,
 * which wraps an array of Goal records, each built once through its constructor with final fields.
 */
package au.com.norrafen.accountssdk.network.responses.savingsgoals.v1;

import au.com.norrafen.coreSdk.api.NabResponse;

public class RetrieveSavingsGoalsApiOutput extends NabResponse {
    public final RetrieveSavingsGoals goalsResponse;

    public RetrieveSavingsGoalsApiOutput(RetrieveSavingsGoals goalsResponse) {
        this.goalsResponse = goalsResponse;
    }

    public static class RetrieveSavingsGoals {
        /**
         * The array reference is final but its slots are not, and the constructor stores the
         * caller's array without copying it, so later writes to that array show here; it may also
         * be null or empty.
         */
        public final Goal[] goals;

        public RetrieveSavingsGoals(Goal[] goals) {
            this.goals = goals;
        }
    }

    public static class Goal {
        public final String goalToken;
        public final String goalName;
        public final String targetAmount;
        public final String targetDate;
        public final String accountIdDisplay;
        public final String createdDate;
        public final String status;
        public final String goalType;

        public Goal(String goalToken, String goalName, String targetAmount, String targetDate, String accountIdDisplay, String createdDate, String status, String goalType) {
            this.goalToken = goalToken;
            this.goalName = goalName;
            this.targetAmount = targetAmount;
            this.targetDate = targetDate;
            this.accountIdDisplay = accountIdDisplay;
            this.createdDate = createdDate;
            this.status = status;
            this.goalType = goalType;
        }
    }
}
