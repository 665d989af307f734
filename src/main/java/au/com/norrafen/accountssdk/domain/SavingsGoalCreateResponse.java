/*
 * Result of creating a savings goal, carrying only the token of the new goal, stored as passed in.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

@SuppressWarnings("SpellCheckingInspection")
public class SavingsGoalCreateResponse {

    @NonNull
    public final String goalToken;

    public SavingsGoalCreateResponse(final String paramGoalToken) {
        this.goalToken = paramGoalToken;
    }
}
