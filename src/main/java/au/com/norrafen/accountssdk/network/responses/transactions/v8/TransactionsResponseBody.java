/*
 * Holds a transactions response as public fields with no behaviour. TransactionsResponseBody wraps
 * a TransactionsResponseDto of account display text, counts and an optional TransactionDto list.
 * Unit count and unit price sit directly on each transaction as nullable BigDecimal fields.
 */
package au.com.norrafen.accountssdk.network.responses.transactions.v8;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiCurrencyAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import java.math.BigDecimal;
import java.util.List;

public class TransactionsResponseBody extends NabResponse {
    public TransactionsResponseDto transactionsResponse;

    public static class TransactionsResponseDto {
        @NonNull
        public String accountIdDisplay;
        @Nullable
        public String cardNumberDisplay;
        /**
         * Defaults to 0 when unset, unlike the nullable Integer counts, so a missing total reads
         * as zero.
         */
        public int totalRecords;
        @Nullable
        public Integer postedCount;
        @Nullable
        public Integer pendingCount;
        /**
         * May be null rather than empty, so callers must check before iterating.
         */
        @Nullable
        public List<TransactionDto> transactions;

        public static class TransactionDto {
            @NonNull
            public ApiDateIsoString date;
            @NonNull
            public String description;
            @Nullable
            public ApiCurrencyAmountString runningBalance;
            @Nullable
            public ApiCurrencyAmountString amount;
            @Nullable
            public String currency;
            @Nullable
            public String transactionTypeCode;
            @Nullable
            public String processingStatus;
            @Nullable
            public String reference;
            @Nullable
            public BigDecimal currencyConversionRate;
            @Nullable
            public String cardNumberDisplay;
            @Nullable
            public String merchantCategoryCode;
            @Nullable
            public String merchantName;
            @Nullable
            public String transactionId;
            @Nullable
            public String transactionCode;
            @Nullable
            public String narrative;
            /**
             * Both unit fields are nullable; BigDecimal keeps exact decimal digits, and a missing
             * value stays null rather than zero.
             */
            @Nullable
            public BigDecimal numOfUnits;
            @Nullable
            public BigDecimal unitPrice;
        }


    }
}
