/*
 * Builds the JSON body for a savings-goal calculation call. The outer class only nests the fields
 * under a "calculateSavingsRequest" key, and the inner class turns typed domain values into the
 * strings and numbers Gson writes out. Callers build a CalculateSavingsRequest first and pass it
 * to the outer constructor.
 */
package au.com.norrafen.accountssdk.network.requests.calculategoal.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.SavingsGoalPaymentFrequency;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class CalculateSavingsGoalApiRequest {

    @SerializedName("calculateSavingsRequest")
    private CalculateSavingsRequest calculateSavingsRequest;

    public CalculateSavingsGoalApiRequest(final CalculateSavingsRequest calculateSavingsRequest) {
        this.calculateSavingsRequest = calculateSavingsRequest;
    }

    public static class CalculateSavingsRequest {
        @SerializedName("goalTargetAmount")
        public final BigInteger goalTargetAmount;
        @SerializedName("currentBalance")
        public final String currentBalance;
        @SerializedName("paymentFrequency")
        public final String paymentFrequency;
        @SerializedName("paymentAmount")
        public final BigInteger paymentAmount;
        @SerializedName("goalTargetDate")
        public final String goalTargetDate;

        public CalculateSavingsRequest (@NonNull final BigInteger goalTargetAmount, @NonNull final ApiAmountString currentBalance,
                                        @NonNull final SavingsGoalPaymentFrequency paymentFrequency,
                                        @Nullable final BigInteger paymentAmount, @NonNull final ApiDateIsoString goalTargetDate) {
            this.goalTargetAmount = goalTargetAmount;
            this.currentBalance = ApiAmountString.to(currentBalance);
            // The frequency goes out as the Java enum constant name, so renaming a
            // SavingsGoalPaymentFrequency constant changes the value the server receives.
            this.paymentFrequency = paymentFrequency.name();
            // Unlike the other arguments, this one may be null, so a calculation can be requested
            // without a payment amount.
            this.paymentAmount = paymentAmount;
            this.goalTargetDate = ApiDateIsoString.to(goalTargetDate);
        }
    }
}
