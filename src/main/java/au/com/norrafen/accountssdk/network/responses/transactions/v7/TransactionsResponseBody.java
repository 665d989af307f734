/*
 * Holds a transactions response as public fields without logic. TransactionsResponseBody wraps a
 * TransactionsResponseDto with account display text, record counts and an optional list of
 * TransactionDto entries.
 */
package au.com.norrafen.accountssdk.network.responses.transactions.v7;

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
         * A primitive int, so it reads 0 when never set, while postedCount and pendingCount stay
         * null and need a null check before unboxing.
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
            /**
             * runningBalance and amount are both nullable, so code reading them must handle null.
             */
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
            /**
             * BigDecimal holds the rate as an exact decimal, and null when absent.
             */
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
        }
    }
}
