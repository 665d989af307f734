package au.com.norrafen.account.api.mapper;

import au.com.norrafen.banking.paymentdetails.PaymentDetails;
import au.com.norrafen.banking.paymentdetails.PaymentDetailsSearchResponse;
import au.com.norrafen.account.model.Category;
import au.com.norrafen.account.model.Code;
import au.com.norrafen.account.model.Direction;
import au.com.norrafen.account.model.StatementTransaction;
import au.com.norrafen.account.model.TransactionSummary;
import au.com.norrafen.util.date.DateUtils;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a payment details search response to a TransactionSummary. Its static helpers are also
 * reused by PaymentDetailsStatementMapper.
 */
public class  ProductMapper implements DomainMapper{

    @Override
    public Object map(final Object apiResponse) {
        return mapFee((PaymentDetailsSearchResponse) apiResponse);
    }

    /**
     * Map the API response (data transfer object) to the domain type.
     *
     * @param apiResponse the API response.
     * @return the domain type.
     */
    public TransactionSummary mapFee(final PaymentDetailsSearchResponse apiResponse){
        // A null response gives null, while a response with null data gives an empty summary.
        if (apiResponse == null) {
            return null;
        }

        return buildProduct(apiResponse);
    }

    @Override
    public Class<PaymentDetailsSearchResponse> getApiResponseType() {
        return PaymentDetailsSearchResponse.class;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param response the API response.
     * @return the domain type.
     */
    public static TransactionSummary buildProduct(final PaymentDetailsSearchResponse response) {
        // The response is not null-checked here, so callers that bypass mapFee must pass a
        // non-null response.
        TransactionSummary dst = new TransactionSummary();
        PaymentDetails s = response.data;
        // With null data the summary is returned with no fields set.
        if (s != null) {
            dst.setNarrative(s.balance);
            dst.setReference(s.accountNumber);
            dst.setCurrency(s.bsb);
            dst.setAccount(Direction.parse(s.currency));
            dst.setId(s.reference);
            dst.setEnabled(s.active);
            dst.setLines(mapLimitArray(s.payments));
            dst.setAttachments(mapFeeArray(s.schedules));
        }
        return dst;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param src the API response.
     * @return the domain type.
     */
    public static List<StatementTransaction.Attachment> mapFeeArray(final PaymentDetails.ScheduledPayment[] src) {
        List<StatementTransaction.Attachment> dst = new ArrayList<StatementTransaction.Attachment>();
        if (src != null) {
            for (PaymentDetails.ScheduledPayment s : src) {
                // Calls the static mapFee overload, chosen by the ScheduledPayment argument type.
                // A null element throws NullPointerException, and a null array gives an empty
                // list.
                dst.add(mapFee(s));
            }
        }
        return dst;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param src the API response.
     * @return the domain type.
     */
    public static StatementTransaction.Attachment mapFee(final PaymentDetails.ScheduledPayment src) {
        // Shared with PaymentDetailsStatementMapper for line attachments, so a change here alters both outputs.
        StatementTransaction.Attachment dst = new StatementTransaction.Attachment();
        dst.setFlagged(src.recurring);
        dst.setName(src.label);
        dst.setDate(src.date);
        return dst;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param src the API response.
     * @return the domain type.
     */
    public static List<StatementTransaction.Line> mapLimitArray(final PaymentDetails.PaymentRecord[] src) {
        List<StatementTransaction.Line> dst = new ArrayList<StatementTransaction.Line>();
        if (src != null) {
            for (PaymentDetails.PaymentRecord s : src) {
                // A null element throws NullPointerException, and a null array gives an empty
                // list.
                dst.add(mapLimit(s));
            }
        }
        return dst;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param src the API response.
     * @return the domain type.
     */
    public static StatementTransaction.Line mapLimit(final PaymentDetails.PaymentRecord src) {
        StatementTransaction.Line e = new StatementTransaction.Line();
        e.setReference(src.reference);
        e.setCode(Code.parse(src.payeeName));
        e.setCategory(Category.parse(src.bsb));
        e.setAccountNumber(src.accountNumber);
        e.setAmount(src.amount);
        e.setNarrative(src.narrative);
        e.setStatus(src.status);
        e.setTransactionCode(src.code);
        e.setCleared(src.cleared);
        e.setDate(DateUtils.parseIsoDateTime(src.note));
        return e;

    }

}
