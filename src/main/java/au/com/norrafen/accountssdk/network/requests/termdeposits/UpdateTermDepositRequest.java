/*
 * Builds the request body for updating a term deposit, nested under a "termDepositRequest" key. A
 * TermDepositRequest pairs a SimpleRollover payload with an operation type, and that type is
 * normalised through ApiStructType so only known wire names are sent. The rollover turns its date,
 * rate and interest frequency into strings. The two enums map Java constants to the exact strings
 * the API uses.
 */
package au.com.norrafen.accountssdk.network.requests.termdeposits;

import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UpdateTermDepositRequest {

    /**
     * Top level request model.
     */
    @SerializedName("termDepositRequest")
    private TermDepositRequest termDepositRequest;

    public UpdateTermDepositRequest(final TermDepositRequest termDepositRequest) {
        this.termDepositRequest = termDepositRequest;
    }

    /**
     * Each constant holds a wire name whose case differs from the constant name, so use getName,
     * not name(), when sending.
     */
    public enum ApiStructType {
        SIMPLE_ROLLOVER("simpleRollover"),
        INCREASE_BALANCE("increaseBalance"),
        DECREASE_BALANCE("decreaseBalance"),
        MATURITY_INSTRUCTION("maturityInstruction"),
        UNKNOWN(null);

        private final String name;

        ApiStructType(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches the wire name without regard to case: "INCREASEBALANCE" gives INCREASE_BALANCE.
         * Null or an unmatched string gives UNKNOWN, whose name is null.
         */
        public static ApiStructType fromName(final String name) {
            for (ApiStructType type : ApiStructType.values()) {
                if (name != null && name.equalsIgnoreCase(type.name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Different types of interest frequencies.
     */
    public enum InterestFrequency {
        MONTHLY("MONTHLY"),
        QUARTERLY("QUARTERLY"),
        /**
         * The wire value contains a space, so fromString("half yearly") matches this constant but
         * "HALF_YEARLY" falls through to UNKNOWN.
         */
        HALF_YEARLY("HALF YEARLY"),
        YEARLY("YEARLY"),
        UNKNOWN(null);

        private final String name;

        InterestFrequency(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static InterestFrequency fromString(final String frequency) {
            for (InterestFrequency interestFrequency : InterestFrequency.values()) {
                if (frequency != null && frequency.equalsIgnoreCase(interestFrequency.name)) {
                    return interestFrequency;
                }
            }
            return UNKNOWN;
        }
    }

    public static class TermDepositRequest {
        /**
         * Simple rollover request.
         */
        @SerializedName("simpleRollover")
        public final SimpleRollover simpleRollOver;
        @SerializedName("apiStructType")
        public final String apiStructType;

        public TermDepositRequest(final SimpleRollover simpleRollOver, final String apiStructType) {
            this.simpleRollOver = simpleRollOver;
            // Passes the type through the enum and back, so an unrecognised string becomes null
            // and is never sent as given.
            this.apiStructType = ApiStructType.fromName(apiStructType).getName();
        }
    }

    public static final class SimpleRollover {
        @SerializedName("maturityDate")
        public final String maturityDate;
        @SerializedName("quotedRate")
        public final String quotedRate;
        @SerializedName("interestFrequency")
        public final String interestFrequency;
        @SerializedName("approvalCode")
        public final String approvalCode;

        public SimpleRollover(final Date maturityDate, final ApiAmountString quotedRate,
                              @Nullable final InterestFrequency interestFrequency,
                              final String approvalCode) {
            this.maturityDate = normaliseMaturityDateTime(maturityDate);
            this.quotedRate = ApiAmountString.to(quotedRate);
            // Sends the wire name, so UNKNOWN is sent as null, just like a missing frequency.
            this.interestFrequency = interestFrequency != null ? interestFrequency.getName(): null;
            this.approvalCode = approvalCode;
        }
    }

    /**
     * Appends a fixed midnight UTC time to the formatter's output. The lock on DateUtil.class
     * stops threads from using the shared formatter at the same time, but only against other code
     * that takes the same lock.
     */
    public static String normaliseMaturityDateTime(final Date date) {
        synchronized (DateUtil.class) {
            return DateUtil.API_DATE_TIME_ISO_FORMATTER.format(date) + "T00:00:00.000Z";
        }
    }
}
