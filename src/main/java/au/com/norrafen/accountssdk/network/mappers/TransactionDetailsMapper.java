/*
 * Maps a transaction details API output to a TransactionDetails domain object. Optional reversal
 * details become one ReversalDetails, and each return record becomes a ReturnDetails in response
 * order; both are attached to the main object along with the transaction's own fields. Date-time
 * strings go through DateUtil.parseRfc3339DateTimeString and amounts through
 * DataConversionUtil.convertStringToBigDecimal. Type, status and real-time payment codes go
 * through the lookups on TransactionType, TransactionStatus and NppServiceType.
 */
package au.com.norrafen.accountssdk.network.mappers;

import au.com.norrafen.accountssdk.domain.NppServiceType;
import au.com.norrafen.accountssdk.domain.TransactionStatus;
import au.com.norrafen.accountssdk.domain.TransactionType;
import au.com.norrafen.accountssdk.domain.transactiondetails.ReturnDetails;
import au.com.norrafen.accountssdk.domain.transactiondetails.ReversalDetails;
import au.com.norrafen.accountssdk.domain.transactiondetails.TransactionDetails;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.ReturnDetailsResponse;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.ReversalDetailsResponse;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.TransactionDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.TransactionDetailsResponse;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsMapper implements DomainMapper<TransactionDetailsApiOutput, TransactionDetails> {

    /**
     * The result's transaction id is taken from here, not from the response, so each mapper serves
     * one transaction.
     */
    private String mTransactionId;

    public TransactionDetailsMapper(String transactionId) {
        this.mTransactionId = transactionId;
    }

    @Override
    public TransactionDetails map(TransactionDetailsApiOutput source) {

        TransactionDetailsResponse response = source.transactionDetailsResponse;

        // Stays null when the response has no reversal, so TransactionDetails receives null rather
        // than an empty object.
        ReversalDetails reversalDetails = null;
        if (response.reversalDetails != null) {
            ReversalDetailsResponse reversalDetailsApi = response.reversalDetails;
            reversalDetails = new ReversalDetails(reversalDetailsApi.transactionId,
                    TransactionType.getTransactionType(reversalDetailsApi.transactionTypeCode),
                    reversalDetailsApi.reasonCode,
                    reversalDetailsApi.reason,
                    DateUtil.parseRfc3339DateTimeString(reversalDetailsApi.dateTime),
                    TransactionStatus.getTransactionStatus(reversalDetailsApi.status));
        }

        // Null and empty stay distinct: no returnDetails in the response gives null, while an
        // empty collection gives an empty list.
        List<ReturnDetails> returnDetailsList = null;
        if (response.returnDetails != null) {
            returnDetailsList = new ArrayList<>();
            ReturnDetails returnDetails;
            for (ReturnDetailsResponse item : response.returnDetails) {
                // The raw transferRealTimePaymentType is passed alongside its NppServiceType
                // lookup, so callers have both the mapped service type and the original code.
                returnDetails = new ReturnDetails(item.transactionId,
                        DateUtil.parseRfc3339DateTimeString(item.dateTime),
                        DataConversionUtil.convertStringToBigDecimal(item.amount),
                        TransactionType.getTransactionType(item.transactionTypeCode),
                        TransactionStatus.getTransactionStatus(item.status),
                        NppServiceType.getServiceType(item.transferRealTimePaymentType),
                        item.transferRealTimePaymentType,
                        item.reasonCode,
                        item.reason,
                        item.cancelReasonCode,
                        item.cancelReason);
                returnDetailsList.add(returnDetails);
            }
        }

        // Arguments must follow the TransactionDetails constructor's order exactly; many
        // neighbouring parameters are Strings, so a swap would still compile but silently mislabel
        // fields.
        TransactionDetails transactionDetails = new TransactionDetails(this.mTransactionId,
                response.accountIdDisplay,
                DateUtil.parseRfc3339DateTimeString(response.dateTime),
                response.originalTransactionId,
                response.paymentId,
                response.detailedDescription,
                DataConversionUtil.convertStringToBigDecimal(response.amount),
                TransactionType.getTransactionType(response.transactionTypeCode),
                response.endToEndId,
                response.payerDescription,
                response.payeeDescription,
                response.payerName,
                response.payeeAliasShortname,
                response.payeeAliasValue,
                response.payeeAliasType,
                response.payeeAccountIdDisplay,
                response.payeeFinancialInst,
                response.payeeName,
                TransactionStatus.getTransactionStatus(response.status),
                NppServiceType.getServiceType(response.transferRealTimePaymentType),
                response.transferRealTimePaymentType,
                response.purpose,
                reversalDetails,
                returnDetailsList);

        return transactionDetails;
    }

    /**
     * Reports the response class this mapper accepts, matching the first type argument of
     * DomainMapper.
     */
    @Override
    public Class<TransactionDetailsApiOutput> getApiResponseType() {
        return TransactionDetailsApiOutput.class;
    }
}
