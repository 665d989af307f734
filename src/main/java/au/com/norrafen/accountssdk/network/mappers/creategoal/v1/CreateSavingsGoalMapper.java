/*
 * Turns the create-savings-goal API output into a domain response that holds only the new goal's
 * token. A missing output, or a missing inner goal response, gives null instead of an exception.
 */
package au.com.norrafen.accountssdk.network.mappers.creategoal.v1;

import au.com.norrafen.accountssdk.domain.SavingsGoalCreateResponse;
import au.com.norrafen.accountssdk.network.responses.creategoal.v1.CreateSavingsGoalApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class CreateSavingsGoalMapper implements DomainMapper<CreateSavingsGoalApiOutput,
        SavingsGoalCreateResponse> {
    @Override
    public SavingsGoalCreateResponse map(CreateSavingsGoalApiOutput input) {
        // Stays null unless both the wrapper and its nested goal response are present.
        SavingsGoalCreateResponse toReturn = null;
        if (input != null && input.goalResponse != null) {
            CreateSavingsGoalApiOutput.CreateSavingsGoalResponse goalResponse = input
                    .goalResponse;
            toReturn = new SavingsGoalCreateResponse(goalResponse.goalToken);
        }
        return toReturn;
    }

    @Override
    public Class<CreateSavingsGoalApiOutput> getApiResponseType() {
        return CreateSavingsGoalApiOutput.class;
    }
}
