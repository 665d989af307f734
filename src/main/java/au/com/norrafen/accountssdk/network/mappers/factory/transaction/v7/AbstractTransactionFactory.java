/*
 * Base for v7 transaction factories, shaped like the v4 one. createTransaction yields an empty
 * Transaction, and mapTransaction fills it from one transaction dto and must be called by
 * overriding subclasses, as @CallSuper marks. This version also copies the transaction id and
 * currency and parses the date as an ISO date-time. The reference falls back to the response-level
 * card display number when the dto has none.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.transaction.v7;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Transaction;
import au.com.norrafen.accountssdk.domain.TransactionType;
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionServiceResponse;
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionsApiOutput;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.util.TextUtils;

public abstract class AbstractTransactionFactory {

    /**
     * Instantiates transaction object.
     * @return the abstracted transaction object
     */
    @NonNull
    public Transaction createTransaction(@NonNull TransactionServiceResponse dto) {
        return new Transaction();
    }

    /**
     * resolve the reference number
     *
     * @param dto       transaction dto to be converted in to domain object
     * @return reference
     */
    static String resolveReferenceNumber(@NonNull TransactionsApiOutput apiOutput, @NonNull TransactionServiceResponse dto) {
        // if reference is empty, try card display number.
        if (!TextUtils.isEmpty(dto.reference)) {
            // A reference counts as present only when TextUtils.isEmpty rejects it.
            return dto.reference;
        }
        else {
            // apiOutput.transactionsResponse must be non-null here. The fallback value is the same
            // for every transaction in the response.
            return apiOutput.transactionsResponse.cardNumberDisplay;
        }
    }

    @CallSuper
    public void mapTransaction(@NonNull Transaction transaction, @NonNull TransactionsApiOutput apiOutput, @NonNull TransactionServiceResponse dto) {
        transaction.setReferenceNumber(resolveReferenceNumber(apiOutput, dto));
        // The transaction id is copied as given, with no fallback when it is absent.
        transaction.setTransactionId(dto.transactionId);
        transaction.setAmount(DataConversionUtil.convertStringToBigDecimal(dto.amount));
        transaction.setDescription(dto.description);
        transaction.setNarrativeDescription(dto.narrative);
        transaction.setTransactionType(TransactionType.getTransactionType(dto.transactionTypeCode));
        // The dto date is expected in ISO date-time form here, unlike the v4 parser.
        transaction.setDate(DateUtil.parseApiDateTimeISOString(dto.date));
        transaction.setRunningBalance(DataConversionUtil.convertStringToBigDecimal(dto.runningBalance));
        // The currency is copied as a raw value, with no conversion or default.
        transaction.setCurrency(dto.currency);
    }
}
