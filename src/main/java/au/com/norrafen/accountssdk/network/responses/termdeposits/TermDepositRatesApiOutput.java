/*
 * Holds term deposit rate quotes as a NabResponse, mapped to and from JSON by Gson through the
 * @SerializedName keys. The outer response wraps an approval code, a quote limit and an array of
 * per-term rates.
 */
package au.com.norrafen.accountssdk.network.responses.termdeposits;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;

import com.google.gson.annotations.SerializedName;

public final class TermDepositRatesApiOutput extends NabResponse {

    @SerializedName("termDepositRatesResponse")
    public final TermDepositRatesResponse termDepositRatesResponse;

    public TermDepositRatesApiOutput(TermDepositRatesResponse termDepositRatesResponse) {
        this.termDepositRatesResponse = termDepositRatesResponse;
    }

    public static class TermDepositRatesResponse {

        @SerializedName("approvalCode")
        public final String approvalCode;

        @SerializedName("quoteLimit")
        public final ApiAmountString quoteLimit;

        @SerializedName("rates")
        public Rate[] rates;

        /**
         * Arguments come in the order quoteLimit, approvalCode, rates, which differs from the
         * field order above.
         */
        public TermDepositRatesResponse(ApiAmountString quoteLimit, String approvalCode, Rate[] rates) {
            this.approvalCode = approvalCode;
            this.quoteLimit = quoteLimit;
            this.rates = rates;
        }

    }

    public static class Rate {

        @SerializedName("term")
        public String term;

        /**
         * Read from and written to the JSON key customerRate, not rate.
         */
        @SerializedName("customerRate")
        public final ApiAmountString rate;

        public Rate(String term, ApiAmountString rate) {
            this.term = term;
            this.rate = rate;
        }
    }

}
