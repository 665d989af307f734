/*
 * Turns a calculate-savings-goal API response into a CalculateSavingsGoalResponse, converting the
 * string amounts to BigDecimal with DataConversionUtil and the calculated target date with
 * DateUtil. When the outer response or its calculateSavingsResponse block is null, it returns null
 * instead of an object.
 */
package au.com.norrafen.accountssdk.network.mappers.calculategoal.v1;

import au.com.norrafen.accountssdk.domain.CalculateSavingsGoalResponse;
import au.com.norrafen.accountssdk.network.responses.calculategoal.v1.CalculateSavingsGoalApiOutput;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.math.BigDecimal;

public class CalculateSavingsGoalMapper implements DomainMapper<CalculateSavingsGoalApiOutput, CalculateSavingsGoalResponse> {
    @Override
    public Class<CalculateSavingsGoalApiOutput> getApiResponseType() {
        return CalculateSavingsGoalApiOutput.class;
    }

    @Override
    public CalculateSavingsGoalResponse map(CalculateSavingsGoalApiOutput savingsGoalApiOutput) {

        CalculateSavingsGoalResponse calculateSavingsGoalResponse = null;

        // Both null checks guard the field reads below; if either fails, the caller receives null.
        if (savingsGoalApiOutput != null && savingsGoalApiOutput.calculateSavingsResponse != null) {

            CalculateSavingsGoalApiOutput.CalculateSavingsResponse savingsResponse = savingsGoalApiOutput.calculateSavingsResponse;

            BigDecimal recommendedSavingsAmount = null;
            // Only the recommended amount is null-checked before conversion. When it is absent,
            // null goes straight to the constructor.
            if (savingsResponse.recommendedSavingsAmt != null) {
                recommendedSavingsAmount = DataConversionUtil.convertStringToBigDecimal(savingsResponse.recommendedSavingsAmt);
            }

            // Argument order must match the constructor: minimum, maximum, recommended,
            // achievability flag, savings by target date, then the parsed target date.
            calculateSavingsGoalResponse = new CalculateSavingsGoalResponse(
                    DataConversionUtil.convertStringToBigDecimal(savingsResponse.minPaymentAmt),
                    DataConversionUtil.convertStringToBigDecimal(savingsResponse.maxPaymentAmt),
                    recommendedSavingsAmount,
                    savingsResponse.isTargetAchievable,
                    DataConversionUtil.convertStringToBigDecimal(savingsResponse.savingsByTargetDate),
                    DateUtil.parseApiDateISOString(savingsResponse.calculatedTargetDate));

        }

        return calculateSavingsGoalResponse;
    }
}
