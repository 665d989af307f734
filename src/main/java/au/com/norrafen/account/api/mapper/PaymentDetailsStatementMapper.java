/*
 * Converts a payment details response into a Statement whose transactions come from the response's
 * statement lines. map casts its argument and calls toStatement, which rejects null and then hands
 * off to buildStatement. buildStatement copies the header fields and maps each line through
 * mapLine, and mapLine maps each of that line's notes through mapNote. The static helpers can be
 * called directly, but they do not check their own argument for null, so only toStatement
 * tolerates a null input.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.banking.paymentdetails.PaymentDetailsResponse;
import au.com.norrafen.account.api.response.payment.StatementData;
import au.com.norrafen.account.model.Category;
import au.com.norrafen.account.model.Code;
import au.com.norrafen.account.model.Direction;
import au.com.norrafen.account.model.Statement;
import au.com.norrafen.account.model.StatementTransaction;
import au.com.norrafen.util.date.DateUtils;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a payment details response to a Statement of StatementTransaction items.
 */
public class  PaymentDetailsStatementMapper implements DomainMapper{

    /**
     * An argument that is not a PaymentDetailsResponse makes the cast throw ClassCastException.
     */
    @Override
    public Object map(final Object apiResponse) {
        return toStatement((PaymentDetailsResponse) apiResponse);
    }

    public Statement toStatement(final PaymentDetailsResponse apiResponse){
        // A null response gives null, while a response with null data gives an empty Statement.
        if (apiResponse == null) {
            return null;
        }

        return buildStatement(apiResponse);
    }

    /**
     * Names the class that map expects, matching its cast.
     */
    @Override
    public Class<PaymentDetailsResponse> getApiResponseType() {
        return PaymentDetailsResponse.class;
    }

    /**
     * With null data the Statement keeps its defaults: id, total and transactions are null and
     * complete is false.
     */
    public static Statement buildStatement(final PaymentDetailsResponse response) {
        Statement dst = new Statement();
        // The response is not null-checked here; only toStatement guards against null.
        StatementData s = response.data;
        if (s != null) {
            dst.setId(s.id);
            dst.setTotal(s.total);
            dst.setComplete(s.complete);
            dst.setTransactions(mapLineArray(s.lines));
        }
        return dst;
    }

    /**
     * Builds a new list with one transaction per line in array order, so positions in the output
     * match positions in the input.
     */
    public static List<StatementTransaction> mapLineArray(final StatementData.StatementLine[] src) {
        List<StatementTransaction> dst = new ArrayList<StatementTransaction>();
        if (src != null) {
            for (StatementData.StatementLine s : src) {
                // A null line throws NullPointerException, and a null array gives an empty list.
                dst.add(mapLine(s));
            }
        }
        return dst;
    }

    /**
     * src must be non-null. Amounts are BigDecimal and pass through unchanged. The direction and
     * payee text go through Direction.parse and Category.parse, and the value date goes through
     * DateUtils.
     */
    public static StatementTransaction mapLine(final StatementData.StatementLine src) {
        StatementTransaction e = new StatementTransaction();
        e.setId(src.id);
        e.setAmount(src.amount);
        e.setAccount(Direction.parse(src.direction));
        e.setReference(src.reference);
        e.setNarrative(src.narrative);
        e.setCurrency(src.currency);
        e.setValueDate(DateUtils.parseIsoDateTime(src.valueDate));
        e.setEnabled(src.enabled);
        e.setType(src.type);
        e.setPayee(Category.parse(src.payee));
        // Attachments reuse ProductMapper.mapFeeArray, so null attachments give an empty list and
        // a null element throws.
        e.setAttachments(ProductMapper.mapFeeArray(src.attachments));
        // Notes are mapped to StatementTransaction.Line, so the lines list is never null.
        e.setLines(mapNoteArray(src.notes));
        return e;
    }

    /**
     * Follows the same pattern as mapLineArray: a null array gives an empty list, and otherwise
     * there is one Line per note, in order.
     */
    public static List<StatementTransaction.Line> mapNoteArray(final StatementData.StatementNote[] src) {
        List<StatementTransaction.Line> dst = new ArrayList<StatementTransaction.Line>();
        if (src != null) {
            for (StatementData.StatementNote s : src) {
                // A null note throws NullPointerException.
                dst.add(mapNote(s));
            }
        }
        return dst;
    }

    /**
     * Unlike ProductMapper.mapLimit, this also sets the settled date, description and remark on
     * the line.
     */
    public static StatementTransaction.Line mapNote(final StatementData.StatementNote src) {
        StatementTransaction.Line e = new StatementTransaction.Line();
        e.setReference(src.reference);
        e.setCode(Code.parse(src.code));
        e.setCategory(Category.parse(src.category));
        e.setAccountNumber(src.accountNumber);
        e.setAmount(src.amount);
        e.setNarrative(src.narrative);
        e.setStatus(src.status);
        e.setTransactionCode(src.transactionCode);
        // cleared is a primitive boolean, so each note always yields true or false here, never
        // null.
        e.setCleared(src.cleared);
        e.setDate(DateUtils.parseIsoDateTime(src.date));
        e.setSettledDate(DateUtils.parseIsoDateTime(src.settledDate));
        e.setDescription(src.description);
        e.setRemark(src.remark);
        return e;
    }
}
