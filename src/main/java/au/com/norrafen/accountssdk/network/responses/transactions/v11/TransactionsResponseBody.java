/*
 * Holds a transactions response as plain public fields, with no logic or checks.
 * TransactionsResponseBody wraps a TransactionsResponseDto of account display text, counts and an
 * optional TransactionDto list. Each transaction carries a posting date and a value date and may
 * carry FundLevelDetailDto entries. The nested types are static, so each can be built on its own.
 */
package au.com.norrafen.accountssdk.network.responses.transactions.v11;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiCurrencyAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import java.math.BigDecimal;
import java.util.List;

public class TransactionsResponseBody extends NabResponse {
    /**
     * Callers reach each transaction through this field and then transactions; both may be null,
     * so each step needs a check.
     */
    public TransactionsResponseDto transactionsResponse;

    public static class TransactionsResponseDto {
        @NonNull
        public String accountIdDisplay;
        @Nullable
        public String cardNumberDisplay;
        /**
         * Defaults to 0 when never set, unlike the Integer counts below, which stay null.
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
            /**
             * Marked non-null like date, but nothing here assigns or checks it, so a body lacking
             * it still leaves null.
             */
            @NonNull
            public ApiDateIsoString valueDate;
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
            @Nullable
            public List<TransactionsResponseDto.FundLevelDetailDto> fundLevelDetails;
        }

        /**
         * All four fields are marked non-null, unlike the nullable amount on TransactionDto;
         * BigDecimal keeps unit counts and prices as exact decimals rather than binary floating
         * point.
         */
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
