/*
 * Holds term deposit rollover details as a NabResponse, mapped to and from JSON by Gson through
 * the @SerializedName keys. The outer object wraps a TermDepositRequest. That request carries a
 * transaction id, a struct type string and a SimpleRollover whose rollover settings are all
 * strings.
 */
package au.com.norrafen.accountssdk.network.responses.termdeposits;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

public class UpdateTermDepositRolloverApiOutput extends NabResponse {

    @SerializedName("termDepositRequest")
    public TermDepositRequest termDepositRequest;

    public UpdateTermDepositRolloverApiOutput(TermDepositRequest termDepositRequest) {
        this.termDepositRequest = termDepositRequest;
    }

    public static class TermDepositRequest {
        @SerializedName("transactionId")
        public final String transactionId;

        @SerializedName("apiStructType")
        public final String apiStructType;

        @SerializedName("simpleRollover")
        public final SimpleRollover simpleRollover;

        public TermDepositRequest(String transactionId, String apiStructType, SimpleRollover simpleRollover) {
            this.transactionId = transactionId;
            this.apiStructType = apiStructType;
            this.simpleRollover = simpleRollover;
        }
    }

    public static class SimpleRollover {

        @SerializedName("maturityDate")
        public final String maturityDate;

        @SerializedName("approvalBranch")
        public final String approvalBranch;

        @SerializedName("rate")
        public final String rate;

        @SerializedName("renewalOption")
        public final String renewalOption;

        /**
         * The JSON key renewalTerm fills this field, so the value a caller passes as approvalCode
         * is what appears under renewalTerm.
         */
        @SerializedName("renewalTerm")
        public final String approvalCode;

        @SerializedName("interestFrequency")
        public final String interestFrequency;

        /**
         * The six String parameters come in an order that differs from the fields: maturityDate,
         * interestFrequency, approvalCode, rate, approvalBranch, renewalOption. A swapped pair
         * still compiles, so keep call sites in this order.
         */
        public SimpleRollover(String maturityDate, String interestFrequency, String approvalCode,
                              String rate, String approvalBranch, String renewalOption) {
            this.maturityDate = maturityDate;
            this.approvalBranch = approvalBranch;
            this.rate = rate;
            this.renewalOption = renewalOption;
            this.approvalCode = approvalCode;
            this.interestFrequency = interestFrequency;
        }

    }

}
