/*
 * Maps a transactions response body onto a TransactionsPage carrying the model id supplied to the
 * constructor. map takes the partial-content flag from the status, then runs each transaction
 * entry through mapTransaction, which sets up a new Transaction from resolveReferenceNumber,
 * mapAvailableDetailTypes and mapFundLevelDetail. Every collection given to the domain objects is
 * either an unmodifiable wrapper or a shared empty collection, so callers cannot alter its
 * contents.
 */
package au.com.norrafen.accountssdk.network.mappers.transaction.v11;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.AvailableDetailType;
import au.com.norrafen.accountssdk.domain.FundLevelDetail;
import au.com.norrafen.accountssdk.domain.Transaction;
import au.com.norrafen.accountssdk.domain.TransactionType;
import au.com.norrafen.accountssdk.domain.TransactionsPage;
import au.com.norrafen.accountssdk.network.responses.transactions.v11.TransactionsResponseBody;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.ArrayUtils;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TransactionPageMapper implements DomainMapper<TransactionsResponseBody, TransactionsPage> {

    /**
     * Stamped onto each page this mapper returns; no other state is kept, so the same instance can
     * handle further responses for that model.
     */
    @NonNull
    private final String modelId;

    public TransactionPageMapper(@NonNull String modelId) {
        this.modelId = modelId;
    }

    @Nullable
    @Override
    public TransactionsPage map(@Nullable TransactionsResponseBody apiOutput) {
        if (apiOutput == null) {
            return null;
        }

        // This runs before transactionsResponse is checked, so even a response without a body gets
        // its partial flag from the status.
        boolean isPartialContent = isPartialContent(apiOutput);
        int totalRecords;
        List<Transaction> transactions;

        // A missing transactionsResponse gives zero records and an empty list rather than null; a
        // present one supplies totalRecords unchanged, with no check against how many transactions
        // were mapped.
        if (apiOutput.transactionsResponse != null) {
            totalRecords = apiOutput.transactionsResponse.totalRecords;
            List<Transaction> transactionsList = new ArrayList<>();

            if (apiOutput.transactionsResponse.transactions != null) {
                // Entries are mapped one by one in array order, so the resulting list matches the
                // response order.
                for (TransactionsResponseBody.TransactionsResponseDto.TransactionDto dto : apiOutput.transactionsResponse.transactions) {
                    transactionsList.add(mapTransaction(apiOutput, dto));
                }
            }

            transactions = Collections.unmodifiableList(transactionsList);
        } else {
            totalRecords = 0;
            transactions = Collections.emptyList();
        }

        return new TransactionsPage(modelId, isPartialContent, totalRecords, transactions);
    }

    @VisibleForTesting
    boolean isPartialContent(@NonNull TransactionsResponseBody apiOutput) {
        // Nothing but the exact code "API-206" counts as partial; with equals called on the
        // literal, a null code returns false rather than throwing.
        return "API-206".equals(apiOutput.status.code);
    }

    @VisibleForTesting
    Transaction mapTransaction(@NonNull TransactionsResponseBody apiOutput,
            @NonNull TransactionsResponseBody.TransactionsResponseDto.TransactionDto transactionDto) {
        Transaction transaction = new Transaction();

        transaction.setReferenceNumber(resolveReferenceNumber(apiOutput, transactionDto));
        transaction.setTransactionId(transactionDto.transactionId);
        transaction.setDate(transactionDto.date.date);
        transaction.setDescription(transactionDto.description);
        transaction.setNarrativeDescription(transactionDto.narrative);
        // Amount and running balance are read from their wrapper only when it exists, and null is
        // stored when it does not.
        transaction.setAmount(transactionDto.amount != null ? transactionDto.amount.amount : null);
        transaction.setCurrency(transactionDto.currency);
        transaction.setRunningBalance(transactionDto.runningBalance != null ? transactionDto.runningBalance.amount : null);
        transaction.setTransactionType(TransactionType.getTransactionType(transactionDto.transactionTypeCode));
        transaction.setAvailableDetailTypes(mapAvailableDetailTypes(transactionDto.availableDetails));

        List<FundLevelDetail> fundDetails;
        // If CollectionUtils.isEmpty finds no fund details, the shared empty list is set instead
        // of building a new one.
        if (CollectionUtils.isEmpty(transactionDto.fundLevelDetails)) {
            fundDetails = Collections.emptyList();
        } else {
            List<FundLevelDetail> fundDetailList = new ArrayList<>();

            for (TransactionsResponseBody.TransactionsResponseDto.FundLevelDetailDto fundLevelDetailDto : transactionDto.fundLevelDetails) {
                fundDetailList.add(mapFundLevelDetail(fundLevelDetailDto));
            }
            fundDetails = Collections.unmodifiableList(fundDetailList);
        }
        transaction.setFundLevelDetails(fundDetails);

        return transaction;
    }

    @Nullable
    @VisibleForTesting
    String resolveReferenceNumber(
            @NonNull TransactionsResponseBody apiOutput,
            @NonNull TransactionsResponseBody.TransactionsResponseDto.TransactionDto transactionDto) {
        // The entry's own reference is used when TextUtils.isEmpty finds it non-empty, otherwise
        // the response's card number display; a reference of "" with a card display present gives
        // the card display. This reads transactionsResponse directly, and map calls it only after
        // confirming that field is non-null.
        return !TextUtils.isEmpty(transactionDto.reference) ? transactionDto.reference : apiOutput.transactionsResponse.cardNumberDisplay;
    }

    @NonNull
    @VisibleForTesting
    Set<AvailableDetailType> mapAvailableDetailTypes(String[] types) {
        // Only a positive length from ArrayUtils.safeLengthOf leads to a new set; any other result
        // returns the shared empty set.
        if (ArrayUtils.safeLengthOf(types) > 0) {
            // Duplicates collapse in the HashSet, whether as repeated codes or distinct codes that
            // resolve to the same AvailableDetailType, so two equal codes yield one element, and
            // no order is kept.
            Set<AvailableDetailType> availableDetailTypes = new HashSet<>();
            for (String type : types) {
                availableDetailTypes.add(AvailableDetailType.getAvailableDetailType(type));
            }

            return Collections.unmodifiableSet(availableDetailTypes);
        } else {
            return Collections.emptySet();
        }
    }

    @NonNull
    @VisibleForTesting
    FundLevelDetail mapFundLevelDetail(@NonNull TransactionsResponseBody.TransactionsResponseDto.FundLevelDetailDto dto) {
        // The fund name, unit price and unit count are copied as sent; only the amount is
        // unwrapped from its wrapper object.
        return new FundLevelDetail(
                dto.fundName,
                dto.unitPrice,
                dto.numOfUnits,
                dto.amount.amount
        );
    }

    @Override
    public Class<TransactionsResponseBody> getApiResponseType() {
        return TransactionsResponseBody.class;
    }
}
