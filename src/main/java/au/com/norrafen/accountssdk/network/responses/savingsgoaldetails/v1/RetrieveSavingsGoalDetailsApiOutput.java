/*
 * Holds one savings goal's details as a NabResponse whose single final field wraps a nested
 * record. That record's fields are all final and set once through its constructor. Amounts, dates
 * and percentages stay as raw strings, so any parsing or formatting is left to the code that reads
 * them.
 */
package au.com.norrafen.accountssdk.network.responses.savingsgoaldetails.v1;

import au.com.norrafen.coreSdk.api.NabResponse;

public class RetrieveSavingsGoalDetailsApiOutput extends NabResponse {
    public final RetrieveSavingsGoalDetails goalDetailsResponse;

    public RetrieveSavingsGoalDetailsApiOutput(RetrieveSavingsGoalDetails goalDetailsResponse) {
        this.goalDetailsResponse = goalDetailsResponse;
    }

    public static class RetrieveSavingsGoalDetails {
        public final String goalName;
        public final String targetAmount;
        public final String targetDate;
        public final String accountIdDisplay;
        public final String createdDate;
        public final String status;
        public final String goalType;
        public final String durationLeftForGoal;
        public final String completionPercentage;
        public final String idealSavingsAmount;
        /**
         * Boxed Boolean rather than boolean, so it can be null when no value was supplied; using
         * it directly in a condition would then throw NullPointerException on unboxing.
         */
        public final Boolean isCustomerOnTrack;
        public final String timeLapsedPercentage;

        /**
         * Eleven of the twelve arguments are Strings, so two of them passed in swapped order still
         * compile; keep call sites in this parameter order.
         */
        public RetrieveSavingsGoalDetails(String goalName, String targetAmount, String targetDate, String accountIdDisplay, String createdDate, String status, String goalType, String durationLeftForGoal, String completionPercentage, String idealSavingsAmount, Boolean isCustomerOnTrack, String timeLapsedPercentage) {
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
    }
}
