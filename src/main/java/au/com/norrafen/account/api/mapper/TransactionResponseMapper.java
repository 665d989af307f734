/*
 * Turns a TransactionResponse into a Transaction model. map delegates to mapTransaction, which
 * returns null for a null response and otherwise calls buildTransaction. buildTransaction copies
 * the header fields when details are present and uses buildLines, which calls buildLine once per
 * line, to produce the Record list. The helpers are private and stateless, so one mapper instance
 * can be reused across calls.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.account.api.dto.TransactionResponse;
import au.com.norrafen.account.model.Category;
import au.com.norrafen.account.model.Code;
import au.com.norrafen.account.model.Direction;
import au.com.norrafen.account.model.Record;
import au.com.norrafen.account.model.Transaction;
import au.com.norrafen.util.date.DateUtils;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the typed DomainMapper form, so map needs no cast and takes and returns the concrete types.
 */
public class TransactionResponseMapper implements DomainMapper<TransactionResponse, Transaction> {

    /**
     * Returns exactly what mapTransaction returns, null included.
     */
    @Override
    public Transaction map(TransactionResponse response) {
        return mapTransaction(response);
    }

    /**
     * A null response gives null. A response without details gives an empty Transaction, not null.
     */
    public Transaction mapTransaction(TransactionResponse response) {
        if (null != response) {
            return buildTransaction(response);
        }
        return null;
    }

    /**
     * Reports TransactionResponse as the expected input, the same type the generic parameters
     * name.
     */
    @Override
    public Class<TransactionResponse> getApiResponseType() {
        return TransactionResponse.class;
    }

    /**
     * Fields are set only when details exists. Otherwise the Transaction is returned with every
     * field unset.
     */
    private static Transaction buildTransaction(TransactionResponse response) {
        // Created before the null check, so the caller always receives an object when the response
        // exists.
        Transaction transaction = new Transaction();

        TransactionResponse.TransactionDetails details = response.details;
        if (null != details) {
            transaction.setId(details.id);
            transaction.setReference(details.reference);
            transaction.setNarrative(details.narrative);
            transaction.setValueDate(DateUtils.parseIsoDateTime(details.valueDate));
            // Direction.parse never returns null, so a missing or unknown direction becomes
            // UNKNOWN.
            transaction.setDirection(Direction.parse(details.direction));
            transaction.setCurrency(details.currency);
            // Passes details rather than details.lines, so buildLines does its own null checks.
            // The transaction always gets a list, never null.
            transaction.setLines(buildLines(details));
        }

        return transaction;
    }

    /**
     * Always returns a list, empty when details or lines are null. It holds one record per line,
     * in source order.
     */
    private static List<Record> buildLines(TransactionResponse.TransactionDetails details) {
        List<Record> records = new ArrayList<>();

        if (null != details && null != details.lines) {
            for (TransactionResponse.TransactionLine line : details.lines) {
                // A null entry in lines reaches buildLine, which dereferences it and throws
                // NullPointerException.
                records.add(buildLine(line));
            }
        }

        return records;
    }

    /**
     * entity must be non-null. Code and category text go through their parse methods, and dates go
     * through DateUtils.
     */
    private static Record buildLine(TransactionResponse.TransactionLine entity) {
        // Fields that TransactionLine lacks, such as name, value, unit and date, stay unset on the
        // Record.
        Record line = new Record();

        line.setId(entity.id);
        line.setCode(Code.parse(entity.code));
        line.setDescription(entity.description);
        line.setNarrative(entity.narrative);
        line.setReference(entity.reference);
        line.setCurrency(entity.currency);
        line.setCategory(Category.parse(entity.category));
        line.setValueDate(DateUtils.parseIsoDateTime(entity.valueDate));
        line.setType(entity.type);
        line.setStatus(entity.status);
        line.setNote(entity.note);
        line.setLabel(entity.label);
        // Parsed the same way as valueDate but independently of it.
        line.setCreatedDate(DateUtils.parseIsoDateTime(entity.createdDate));

        return line;
    }
}
