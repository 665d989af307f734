package au.com.norrafen.accountssdk.network.mappers.transaction.v8;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.FundLevelDetail;
import au.com.norrafen.accountssdk.domain.Transaction;
import au.com.norrafen.accountssdk.domain.TransactionType;
import au.com.norrafen.accountssdk.domain.TransactionsPage;
import au.com.norrafen.accountssdk.network.responses.transactions.v8.TransactionsResponseBody;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TransactionPageMapper implements DomainMapper<TransactionsResponseBody, TransactionsPage> {

    @NonNull
    private final String mModelId;

    /**
     * Construct a new TransactionPageMapper
     *
     * @param modelId the ID of this page.
     */
    public TransactionPageMapper(@NonNull String modelId) {
        mModelId = modelId;
    }

    /**
     * Returns null only for a null body. A body without transactionsResponse still yields a page
     * with zero records and an empty list.
     */
    @Override
    public TransactionsPage map(@Nullable final TransactionsResponseBody dto) {
        if (dto != null) {
            boolean isPartialResponse = isPartialResponse(dto);
            int totalRecords;
            List<Transaction> transactions;
            if (dto.transactionsResponse != null) {
                // This is the total reported by the service, not the size of this page, so it can
                // differ from transactions.size().
                totalRecords = dto.transactionsResponse.totalRecords;
                List<Transaction> transactionList = new ArrayList<>();
                if (dto.transactionsResponse.transactions != null) {
                    // toTransaction is only reached here, where transactionsResponse is non-null.
                    // resolveReferenceNumber depends on that.
                    for (TransactionsResponseBody.TransactionsResponseDto.TransactionDto tx : dto.transactionsResponse.transactions) {
                        transactionList.add(toTransaction(dto, tx));
                    }
                }
                // The page gets a read-only view, so callers cannot add or remove transactions.
                transactions = Collections.unmodifiableList(transactionList);
            } else {
                totalRecords = 0;
                transactions = Collections.emptyList();
            }
            return new TransactionsPage(mModelId, isPartialResponse, totalRecords, transactions);
        } else {
            return null;
        }
    }

    @Override
    public Class<TransactionsResponseBody> getApiResponseType() {
        return TransactionsResponseBody.class;
    }

    /**
     * The constant comes first in equals, so a null status code gives false instead of throwing.
     */
    @VisibleForTesting
    boolean isPartialResponse(@NonNull final TransactionsResponseBody dto) {
        //checking if the response is a partial response or not
        return "API-206".equals(dto.status.code);
    }

    @VisibleForTesting
    Transaction toTransaction(@NonNull final TransactionsResponseBody dto, @NonNull final TransactionsResponseBody.TransactionsResponseDto.TransactionDto tx) {
        final Transaction transaction = new Transaction();
        transaction.setReferenceNumber(resolveReferenceNumber(dto, tx));
        transaction.setTransactionId(tx.transactionId);
        transaction.setDate(tx.date.date);
        transaction.setDescription(tx.description);
        transaction.setNarrativeDescription(tx.narrative);
        // A missing amount or running balance object maps to null rather than failing the whole
        // page.
        transaction.setAmount(tx.amount != null ? tx.amount.amount : null);
        transaction.setCurrency(tx.currency);
        transaction.setRunningBalance(tx.runningBalance != null ? tx.runningBalance.amount : null);
        transaction.setTransactionType(TransactionType.getTransactionType(tx.transactionTypeCode));
        // One FundLevelDetail is built when either unit price or unit count is present. For
        // example, a price with null units gives a one-item list with a null count. Otherwise the
        // list is empty, never null.
        transaction.setFundLevelDetails((tx.unitPrice != null || tx.numOfUnits != null) ? Collections.unmodifiableList(Arrays.asList(toFundLevelDetail(tx.unitPrice, tx.numOfUnits))) : Collections.emptyList());
        return transaction;
    }

    /**
     * Resolves the referenceNumber to set on the {@link Transaction} instance.
     * If there is a transaction level reference number this will be used.
     * If there is no transaction level reference number, we will check for a card
     * number level reference number
     *
     * @param dto the DTO for the transactions service response
     * @param tx  the {@link TransactionsResponseBody.TransactionsResponseDto.TransactionDto} instance for a particular transaction within the above DTO
     * @return the reference number to set on the transaction
     */
    @Nullable
    @VisibleForTesting
    String resolveReferenceNumber(@NonNull final TransactionsResponseBody dto, @NonNull final TransactionsResponseBody.TransactionsResponseDto.TransactionDto tx) {
        // A null or empty reference falls back to cardNumberDisplay. dto.transactionsResponse must
        // be non-null here.
        return !TextUtils.isEmpty(tx.reference) ? tx.reference : dto.transactionsResponse.cardNumberDisplay;
    }

    @NonNull
    @VisibleForTesting
    FundLevelDetail toFundLevelDetail(final BigDecimal unitPrice, final BigDecimal numOfUnits) {
        // Only unit price and unit count come from the transaction. The first and last arguments
        // are always null here.
        return new FundLevelDetail(null, unitPrice, numOfUnits, null);
    }
}
