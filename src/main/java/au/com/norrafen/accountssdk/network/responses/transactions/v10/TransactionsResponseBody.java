/*
 * Holds a transactions response as plain public fields, with no behaviour or checks. The body
 * wraps one TransactionsResponseDto, which carries account display text, record counts and an
 * optional list of TransactionDto entries, each of which may carry FundLevelDetailDto entries. All
 * types are static nested classes, so each can be created without an enclosing instance.
 */
package au.com.norrafen.accountssdk.network.responses.transactions.v10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiCurrencyAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import java.math.BigDecimal;
import java.util.List;

public class TransactionsResponseBody extends NabResponse {
    /**
     * Not annotated and never set here, so it stays null until assigned; the androidx nullness
     * annotations below are lint hints only and are not enforced at runtime.
     */
    public TransactionsResponseDto transactionsResponse;

    public static class TransactionsResponseDto {
        @NonNull
        public String accountIdDisplay;
        @Nullable
        public String cardNumberDisplay;
        /**
         * A primitive int reads 0 when never set, whereas postedCount and pendingCount stay null,
         * so a missing total looks the same as zero.
         */
        public int totalRecords;
        @Nullable
        public Integer postedCount;
        @Nullable
        public Integer pendingCount;
        @Nullable
        public List<TransactionDto> transactions;

        public static class TransactionDto {
            @NonNull
            public ApiDateIsoString date;
            @NonNull
            public String description;
            @Nullable
            public String[] availableDetails;
            @Nullable
            public ApiCurrencyAmountString runningBalance;
            @Nullable
            public ApiCurrencyAmountString amount;
            @Nullable
            public String cardNumberDisplay;
            @Nullable
            public String currency;
            @Nullable
            public BigDecimal currencyConversionRate;
            @Nullable
            public String transactionTypeCode;
            @Nullable
            public String processingStatus;
            @Nullable
            public String merchantCategoryCode;
            @Nullable
            public String merchantName;
            @Nullable
            public String transactionId;
            @Nullable
            public String transactionCode;
            @Nullable
            public String reference;
            @Nullable
            public String narrative;
            /**
             * Names the sibling nested type through TransactionsResponseDto and may be null, so
             * callers must check it before iterating.
             */
            @Nullable
            public List<TransactionsResponseDto.FundLevelDetailDto> fundLevelDetails;
        }

        public static class FundLevelDetailDto {
            @NonNull
            public BigDecimal numOfUnits;
            @NonNull
            public BigDecimal unitPrice;
            @NonNull
            public ApiCurrencyAmountString amount;
            @NonNull
            public String fundName;
        }


    }
}
