/*
 * Pairs a NabResponse subtype with an immutable savings-goal calculation result. Its amounts and
 * dates are kept as raw Strings, and its achievability flag is a boxed Boolean that may be null.
 */
package au.com.norrafen.accountssdk.network.responses.calculategoal.v1;

import au.com.norrafen.coreSdk.api.NabResponse;

public class CalculateSavingsGoalApiOutput extends NabResponse {

    public final CalculateSavingsResponse calculateSavingsResponse;

    public CalculateSavingsGoalApiOutput(CalculateSavingsResponse calculateSavingsResponse) {
        this.calculateSavingsResponse = calculateSavingsResponse;
    }

    public static class CalculateSavingsResponse {
        public final String maxPaymentAmt;
        public final String calculatedTargetDate;
        public final String minPaymentAmt;
        public final String recommendedSavingsAmt;
        public final Boolean isTargetAchievable;
        public final String savingsByTargetDate;

        /**
         * Arguments run min, max, recommended, achievable, savings-by-date, target-date. This
         * differs from the field declaration order, so match call sites to this signature and not
         * to the field list.
         */
        public CalculateSavingsResponse(String minPaymentAmt, String maxPaymentAmt, String recommendedSavingsAmt, Boolean isTargetAchievable, String savingsByTargetDate, String calculatedTargetDate) {
            this.minPaymentAmt = minPaymentAmt;
            this.maxPaymentAmt = maxPaymentAmt;
            this.recommendedSavingsAmt = recommendedSavingsAmt;
            this.isTargetAchievable = isTargetAchievable;
            this.savingsByTargetDate = savingsByTargetDate;
            this.calculatedTargetDate = calculatedTargetDate;
        }
    }
}
