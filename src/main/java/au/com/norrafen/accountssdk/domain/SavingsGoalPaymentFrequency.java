/*
 * Payment frequencies for a savings goal.
 */
package au.com.norrafen.accountssdk.domain;

public enum SavingsGoalPaymentFrequency {

    WEEKLY, FORTNIGHTLY, MONTHLY, UNKNOWN;

    /**
     * Case-insensitive name match, so "Monthly" gives MONTHLY; null or unknown text gives UNKNOWN.
     */
    public static SavingsGoalPaymentFrequency getSavingsGoalPaymentFrequency(String goalFrequency) {
        for (SavingsGoalPaymentFrequency frequency : values()) {
            if (frequency.name().equalsIgnoreCase(goalFrequency)) {
                return frequency;
            }
        }
        return UNKNOWN;
    }

}
