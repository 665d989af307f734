/*
 * Describes a change to a term deposit rollover: a struct type parsed from its API name, a
 * transaction id and, for a simple rollover, the maturity date, rate, interest frequency, approval
 * details and renewal option. The constructors accept raw strings and convert them, so an
 * unrecognised struct type or renewal code becomes UNKNOWN rather than failing.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString;
import au.com.norrafen.coreSdk.caching.Cacheable;

@SuppressWarnings("unused")
public class UpdateTermDepositRollover implements Cacheable {
    public enum ApiStructType {
        SIMPLE_ROLLOVER("simpleRollover"),
        INCREASE_BALANCE("increaseBalance"),
        DECREASE_BALANCE("decreaseBalance"),
        MATURITY_INSTRUCTION("maturityInstruction"),
        UNKNOWN(null);

        private final String name;

        ApiStructType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Skips UNKNOWN before comparing, because its name is null and calling equalsIgnoreCase on
         * it would throw. Matching ignores case, so "SimpleRollover" gives SIMPLE_ROLLOVER, while
         * null or unmatched input gives UNKNOWN.
         */
        public static ApiStructType fromString(String code) {
            for (ApiStructType apiStructType : values()) {
                if (!UNKNOWN.equals(apiStructType) && apiStructType.name.equalsIgnoreCase(code)) {
                    return apiStructType;
                }
            }
            return UNKNOWN;
        }
    }

    public static class SimpleRollover {
        public ApiDateTimeUtcString maturityDate;
        public ApiAmountString rate;
        public String interestFrequency;
        public String approvalBranch;
        public String approvalCode;
        public RenewalOption renewalOption;

        /**
         * Wraps the date and rate strings with ApiDateTimeUtcString.from and ApiAmountString.from,
         * and maps the renewal code through RenewalOption.fromString.
         */
        public SimpleRollover(String maturityDate, String rate, String interestFrequency, String approvalBranch,
                              String approvalCode, String renewalOption) {
            this.maturityDate = ApiDateTimeUtcString.from(maturityDate);
            this.rate = ApiAmountString.from(rate);
            this.interestFrequency = interestFrequency;
            this.approvalBranch = approvalBranch;
            this.approvalCode = approvalCode;
            this.renewalOption = RenewalOption.fromString(renewalOption);
        }
    }

    public UpdateTermDepositRollover(String apiStructType, String transactionId, SimpleRollover simpleRollover) {
        this.apiStructType = ApiStructType.fromString(apiStructType);
        this.transactionId = transactionId;
        this.simpleRollover = simpleRollover;
    }

    public ApiStructType apiStructType;
    public String transactionId;
    public SimpleRollover simpleRollover;

    public enum RenewalOption {
        P("P"),
        B("B"),
        L("L"),
        R("R"),
        D("D"),

        /**
         * UNKNOWN carries a null code and is only ever returned as a fallback.
         */
        UNKNOWN(null);

        private final String code;

        RenewalOption(String code) {
            this.code = code;
        }

        /**
         * Uses the same guard as ApiStructType.fromString, so UNKNOWN's null code is never
         * dereferenced. "p" gives P, and anything unmatched gives UNKNOWN.
         */
        public static RenewalOption fromString(String code) {
            for (RenewalOption renewalOption : values()) {
                if (!UNKNOWN.equals(renewalOption) && renewalOption.code.equalsIgnoreCase(code)) {
                    return renewalOption;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Treats every pair of instances as equal.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }

    @NonNull
    @Override
    public String getModelId() {
        return null;
    }
}
