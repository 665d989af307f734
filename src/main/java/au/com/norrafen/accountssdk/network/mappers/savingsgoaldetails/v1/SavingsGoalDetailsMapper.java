/*
 * Builds one SavingsGoalDetails from the retrieve-savings-goal-details response. The goal token
 * comes from the mapper, set at construction, not from the response. Amount, duration and
 * percentage strings go through DataConversionUtil to BigDecimal, dates go through DateUtil's ISO
 * date parser, and status and type strings go through the SavingsGoal enum lookups.
 */
package au.com.norrafen.accountssdk.network.mappers.savingsgoaldetails.v1;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.SavingsGoal;
import au.com.norrafen.accountssdk.domain.SavingsGoalDetails;
import au.com.norrafen.accountssdk.network.responses.savingsgoaldetails.v1.RetrieveSavingsGoalDetailsApiOutput;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

/**
 * Mapper for retrieve the savings goal details API.
 */
public class SavingsGoalDetailsMapper
        implements DomainMapper<RetrieveSavingsGoalDetailsApiOutput, SavingsGoalDetails> {

    /**
     * The token is set once per mapper instance, so each instance attaches the same token to every
     * result it maps.
     */
    @NonNull
    private final String goalToken;

    public SavingsGoalDetailsMapper(@NonNull String goalToken) {
        this.goalToken = goalToken;
    }

    @Override
    public SavingsGoalDetails map(RetrieveSavingsGoalDetailsApiOutput output) {
        // Stays null, and is returned as null, when the response or its goalDetailsResponse is
        // missing. Callers must handle a null result, unlike the list mappers here, which return
        // empty lists.
        SavingsGoalDetails savingsGoalDetails = null;

        if (output != null && output.goalDetailsResponse != null) {
            RetrieveSavingsGoalDetailsApiOutput.RetrieveSavingsGoalDetails savingsGoalDetailsResponse = output.goalDetailsResponse;
            // isCustomerOnTrack is passed through unconverted. Every other numeric string is
            // converted on the way in.
            savingsGoalDetails = new SavingsGoalDetails(goalToken,
                    savingsGoalDetailsResponse.goalName,
                    DataConversionUtil.convertStringToBigDecimal(savingsGoalDetailsResponse.targetAmount),
                    DateUtil.parseApiDateISOString(savingsGoalDetailsResponse.targetDate),
                    savingsGoalDetailsResponse.accountIdDisplay,
                    DateUtil.parseApiDateISOString(savingsGoalDetailsResponse.createdDate),
                    SavingsGoal.GoalStatus.getGoalStatus(savingsGoalDetailsResponse.status),
                    SavingsGoal.GoalType.getGoalType(savingsGoalDetailsResponse.goalType),
                    DataConversionUtil.convertStringToBigDecimal(savingsGoalDetailsResponse.durationLeftForGoal),
                    DataConversionUtil.convertStringToBigDecimal(savingsGoalDetailsResponse.completionPercentage),
                    DataConversionUtil.convertStringToBigDecimal(savingsGoalDetailsResponse.idealSavingsAmount),
                    savingsGoalDetailsResponse.isCustomerOnTrack,
                    DataConversionUtil.convertStringToBigDecimal(savingsGoalDetailsResponse.timeLapsedPercentage));
        }
        return savingsGoalDetails;
    }

    @Override
    public Class<RetrieveSavingsGoalDetailsApiOutput> getApiResponseType() {
        return RetrieveSavingsGoalDetailsApiOutput.class;
    }
}
