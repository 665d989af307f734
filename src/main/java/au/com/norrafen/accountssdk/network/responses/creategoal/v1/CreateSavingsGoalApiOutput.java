/*
 * Wraps the result of creating a savings goal, which holds only the returned goal token, in public
 * final fields that the constructors set once.
 */
package au.com.norrafen.accountssdk.network.responses.creategoal.v1;

import au.com.norrafen.coreSdk.api.NabResponse;

public class CreateSavingsGoalApiOutput extends NabResponse {

    public final CreateSavingsGoalResponse goalResponse;

    public CreateSavingsGoalApiOutput(CreateSavingsGoalResponse goalResponse) {
        this.goalResponse = goalResponse;
    }

    public static class CreateSavingsGoalResponse {
        public final String goalToken;

        public CreateSavingsGoalResponse(String goalToken) {
            this.goalToken = goalToken;
        }
    }
}
