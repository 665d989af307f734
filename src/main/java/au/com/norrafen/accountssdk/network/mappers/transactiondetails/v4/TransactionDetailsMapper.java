/*
 * Converts a transaction-details API output into one of two TransactionDetails variants. The
 * international section is checked first and wins when present; otherwise the real-time section is
 * mapped; when neither is present the result is null. Text codes for event types, event statuses
 * and transaction types fall back to UNKNOWN rather than failing. Optional nested lists stay null
 * when the response omits them, and become empty lists when the response sends empty ones. A
 * single amount collapses to null through amountOrNull only when its value, currency and currency
 * code are all missing.
 */
package au.com.norrafen.accountssdk.network.mappers.transactiondetails.v4;

import au.com.norrafen.accountssdk.domain.NppServiceType;
import au.com.norrafen.accountssdk.domain.TransactionStatus;
import au.com.norrafen.accountssdk.domain.TransactionType;
import au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater.TransactionDetails;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.v4.InternationalTransaction;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.v4.RealTimeTransaction;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.v4.TransactionDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.v4.TransactionDetailsResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds no state that changes between calls, so one instance can map any number of outputs.
 */
public final class TransactionDetailsMapper implements DomainMapper<TransactionDetailsApiOutput, TransactionDetails> {

    /**
     * The comparison is exact and case-sensitive: only "YES" gives true, while "yes", any other
     * text or null gives false.
     */
    private final String feeCodeTrueValue = "YES";

    public TransactionDetailsMapper() {}

    /**
     * Neither apiOutput nor its details response is checked for null, so both must be present.
     */
    @Override
    public TransactionDetails map(TransactionDetailsApiOutput apiOutput) {
        TransactionDetailsResponse transactionDetailsResponse = apiOutput.getTransactionDetailsResponse();
        // If a response carried both sections, only the international one would be returned and
        // the real-time data would be ignored.
        if (transactionDetailsResponse.getInternationalTransaction() != null) {
            String transactionId = transactionDetailsResponse.getInternationalTransaction().getTransactionId();
            String transactionReference = transactionDetailsResponse.getInternationalTransaction().getTransactionReference();
            TransactionDetails.InternationalDetails.GpiCode gpiCode = TransactionDetails.InternationalDetails.GpiCode.Companion.toGpiCode(transactionDetailsResponse.getInternationalTransaction().getGpiCode());
            String statusDescription = transactionDetailsResponse.getInternationalTransaction().getStatusDescription();
            // A missing amount wrapper gives a null value rather than an exception. For example,
            // if the wrapper is missing but the currency code is present, the result is an Amount
            // with a null value. Only when all three parts are missing is the whole Amount null.
            TransactionDetails.InternationalDetails.Amount instructedAmount = amountOrNull(
                    transactionDetailsResponse.getInternationalTransaction().getInstructedAmount() != null? transactionDetailsResponse.getInternationalTransaction().getInstructedAmount().amount : null,
                    transactionDetailsResponse.getInternationalTransaction().getInstructedAmountCurrency(),
                    transactionDetailsResponse.getInternationalTransaction().getInstructedAmountCurrencyCode()
            );
            // Null here means the response had no charge list, as distinct from an empty list.
            List<TransactionDetails.InternationalDetails.Amount> aggregatedCurrencyCharges = null;
            if (transactionDetailsResponse.getInternationalTransaction().getAggregatedCurrencyCharges() != null) {
                aggregatedCurrencyCharges = new ArrayList<>();
                for (InternationalTransaction.Charge charge : transactionDetailsResponse.getInternationalTransaction().getAggregatedCurrencyCharges()) {
                    // Unlike the single amounts above, each charge always becomes an Amount
                    // object, even when its value, currency and code are all null.
                    aggregatedCurrencyCharges.add(new TransactionDetails.InternationalDetails.Amount(
                            charge.getAmount() != null? charge.getAmount().amount : null,
                            charge.getCurrency(),
                            charge.getCurrencyCode()
                    ));
                }
            }
            String confirmedAmountLabel = transactionDetailsResponse.getInternationalTransaction().getConfirmedAmountLabel();
            TransactionDetails.InternationalDetails.Amount confirmedAmount = amountOrNull(
                    transactionDetailsResponse.getInternationalTransaction().getConfirmedAmount() != null? transactionDetailsResponse.getInternationalTransaction().getConfirmedAmount().amount : null,
                    transactionDetailsResponse.getInternationalTransaction().getConfirmedAmountCurrency(),
                    transactionDetailsResponse.getInternationalTransaction().getConfirmedAmountCurrencyCode()
            );
            String elapsedTime = transactionDetailsResponse.getInternationalTransaction().getElapsedTime();
            String estimatedTime = transactionDetailsResponse.getInternationalTransaction().getEstimatedTime();
            String serviceCode = transactionDetailsResponse.getInternationalTransaction().getServiceCode();
            // With the constant on the left, a null fee code yields false instead of throwing.
            boolean feeCode = feeCodeTrueValue.equals(transactionDetailsResponse.getInternationalTransaction().getFeeCode());
            // Left null when the response has no tracking list; events are added in the order the
            // response gives them.
            List<TransactionDetails.InternationalDetails.PaymentEvent> paymentTrackingStatus = null;
            if (transactionDetailsResponse.getInternationalTransaction().getPaymentTrackingStatus() != null) {
                paymentTrackingStatus = new ArrayList<>();
                for (InternationalTransaction.PaymentTrackingStatus status : transactionDetailsResponse.getInternationalTransaction().getPaymentTrackingStatus()) {
                    TransactionDetails.InternationalDetails.EventType eventType;
                    try {
                        // valueOf needs the exact constant name. Any other text throws
                        // IllegalArgumentException, and null throws NullPointerException. Both are
                        // caught here, so a value such as "foo" maps to UNKNOWN.
                        eventType = TransactionDetails.InternationalDetails.EventType.valueOf(status.getEventType());
                    } catch (Exception e) {
                        eventType = TransactionDetails.InternationalDetails.EventType.UNKNOWN;
                    }
                    TransactionDetails.InternationalDetails.EventStatus eventStatus;
                    try {
                        // Uses the same exact-name lookup and UNKNOWN fallback as the event type,
                        // done on its own, so one field can resolve while the other falls back.
                        eventStatus = TransactionDetails.InternationalDetails.EventStatus.valueOf(status.getEventStatus());
                    } catch (Exception e) {
                        eventStatus = TransactionDetails.InternationalDetails.EventStatus.UNKNOWN;
                    }
                    String eventStatusDescription = status.getEventStatusDescription();
                    // When the institution block is missing, name, city and country are all null
                    // together.
                    String name = status.getFinancialInstitution() != null ? status.getFinancialInstitution().getName() : null;
                    String city = status.getFinancialInstitution() != null ? status.getFinancialInstitution().getCity() : null;
                    String country = status.getFinancialInstitution() != null ? status.getFinancialInstitution().getCountry() : null;
                    // A missing event date wrapper gives a null date rather than an exception.
                    Date eventInfoDateTime = status.getEventDateTime() != null ? status.getEventDateTime().date : null;
                    String eventDuration = status.getEventDuration();
                    // Per-event bank charges follow the same rule as the aggregated charges: null
                    // when absent, and one Amount per charge otherwise.
                    List<TransactionDetails.InternationalDetails.Amount> eventBankCharges = null;
                    if (status.getBankCharges() != null) {
                        eventBankCharges = new ArrayList<>();
                        for (InternationalTransaction.Charge charge : status.getBankCharges()) {
                            eventBankCharges.add(new TransactionDetails.InternationalDetails.Amount(
                                    charge.getAmount() != null? charge.getAmount().amount : null,
                                    charge.getCurrency(),
                                    charge.getCurrencyCode()
                            ));
                        }
                    }
                    String interfaceNotification = status.getInterfaceNotification();
                    paymentTrackingStatus.add(new TransactionDetails.InternationalDetails.PaymentEvent(eventType, eventStatus, eventStatusDescription, name, city, country,eventInfoDateTime, eventDuration, eventBankCharges, interfaceNotification));
                }
            }
            // Returns at once, so the real-time branch is never reached for a response with an
            // international section.
            return new TransactionDetails.InternationalDetails( transactionId, transactionReference, gpiCode, statusDescription, instructedAmount, aggregatedCurrencyCharges, confirmedAmountLabel, confirmedAmount, elapsedTime, estimatedTime, serviceCode, feeCode, paymentTrackingStatus);
        }

        // Reached only when the international section is absent.
        if (transactionDetailsResponse.getRealTimeTransaction() != null) {
            String fastDetailsAccountId = transactionDetailsResponse.getRealTimeTransaction().getAccountIdDisplay();
            // The date wrapper is dereferenced without a check, so a real-time section must carry
            // a dateTime.
            Date fastDetailsDateTime = transactionDetailsResponse.getRealTimeTransaction().getDateTime().date;
            String fastDetailsOriginalTransactionId = transactionDetailsResponse.getRealTimeTransaction().getOriginalTransactionId();
            String fastDetailsPaymentId = transactionDetailsResponse.getRealTimeTransaction().getPaymentId();
            String fastDetailsDescription = transactionDetailsResponse.getRealTimeTransaction().getDetailedDescription();
            // The amount wrapper is likewise dereferenced directly and must be present.
            BigDecimal fastDetailsAmount = transactionDetailsResponse.getRealTimeTransaction().getAmount().amount;
            TransactionType fastDetailsTransactionType = null;
            // Linear search over every TransactionType. The code string is parsed again on each
            // pass, and the first type whose transactionCode equals it wins. A null or non-numeric
            // code makes every parse throw; the empty catch leaves found false, so the loop ends
            // with no match.
            for (TransactionType type : TransactionType.values()) {
                boolean found = false;
                try {
                    found = type.transactionCode == (Integer.parseInt(transactionDetailsResponse.getRealTimeTransaction().getTransactionTypeCode()));
                } catch (Exception e) {
                }
                if (found) {
                    fastDetailsTransactionType = type;
                    break;
                }
            }
            // Either no type matched the parsed number or the code could not be parsed; for
            // example, "abc" ends here as UNKNOWN.
            if (fastDetailsTransactionType == null) {
                fastDetailsTransactionType = TransactionType.UNKNOWN;
            }
            String fastDetailsEndToEndId = transactionDetailsResponse.getRealTimeTransaction().getEndToEndId();
            String fastDetailsPayerRef = transactionDetailsResponse.getRealTimeTransaction().getPayerDescription();
            String fastDetailsPayeeRef = transactionDetailsResponse.getRealTimeTransaction().getPayeeDescription();
            String fastDetailsPayerName = transactionDetailsResponse.getRealTimeTransaction().getPayerName();
            String fastDetailsPayeeAliasShortName = transactionDetailsResponse.getRealTimeTransaction().getPayeeAliasShortname();
            String fastDetailsPayeeAliasValue = transactionDetailsResponse.getRealTimeTransaction().getPayeeAliasValue();
            String fastDetailsPayeeAliasType = transactionDetailsResponse.getRealTimeTransaction().getPayeeAliasType();
            String fastDetailsPayeeAccountId = transactionDetailsResponse.getRealTimeTransaction().getPayeeAccountIdDisplay();
            String fastDetailsPayeeFinancialInstitryCode = transactionDetailsResponse.getRealTimeTransaction().getPayeeFinancialInst();
            String fastDetailsPayeeName = transactionDetailsResponse.getRealTimeTransaction().getPayeeName();
            // Status conversion is delegated to TransactionStatus, so how it handles unknown or
            // null text is decided there.
            TransactionStatus fastDetailsStatus = TransactionStatus.getTransactionStatus(transactionDetailsResponse.getRealTimeTransaction().getStatus());
            // The service type is resolved through NppServiceType's companion from the real-time
            // payment type text.
            NppServiceType fastDetailsServiceType = NppServiceType.Companion.getServiceType(transactionDetailsResponse.getRealTimeTransaction().getTransferRealTimePaymentType());
            String fastDetailsPurpose = transactionDetailsResponse.getRealTimeTransaction().getPurpose();

            // Stays null when the response has no reversal block.
            TransactionDetails.RealTimeTransaction.ReversalDetails fastDetailsReverseDetails = null;
            if (transactionDetailsResponse.getRealTimeTransaction().getReversalDetails() != null) {
                TransactionType reverseDetailsTransactionType = null;
                for (TransactionType type : TransactionType.values()) {
                    boolean found = false;
                    try {
                        // Uses the same lookup as the main transaction type, applied to the
                        // reversal's own code, with the same UNKNOWN fallback below.
                        found = type.transactionCode == (Integer.parseInt(transactionDetailsResponse.getRealTimeTransaction().getReversalDetails().getTransactionTypeCode()));
                    } catch (Exception e) {
                    }
                    if (found) {
                        reverseDetailsTransactionType = type;
                        break;
                    }
                }
                if (reverseDetailsTransactionType == null) {
                    reverseDetailsTransactionType = TransactionType.UNKNOWN;
                }

                String reverseDetailsReasonCode = transactionDetailsResponse.getRealTimeTransaction().getReversalDetails().getReasonCode();
                String reverseDetailsReason = transactionDetailsResponse.getRealTimeTransaction().getReversalDetails().getReason();
                // The reversal's date wrapper is dereferenced directly, so a reversal block must
                // include a dateTime.
                Date reverseDetailsDateTime = transactionDetailsResponse.getRealTimeTransaction().getReversalDetails().getDateTime().date;
                TransactionStatus reverseDetailsTransactionStatus = TransactionStatus.getTransactionStatus(transactionDetailsResponse.getRealTimeTransaction().getReversalDetails().getStatus());
                fastDetailsReverseDetails = new TransactionDetails.RealTimeTransaction.ReversalDetails(
                        reverseDetailsTransactionType,
                        reverseDetailsReasonCode,
                        reverseDetailsReason,
                        reverseDetailsDateTime,
                        reverseDetailsTransactionStatus
                );
            }

            // Null when the response has no return list; otherwise one entry per return, kept in
            // response order.
            List<TransactionDetails.RealTimeTransaction.ReturnDetails> fastDetailsReturns = null;
            if (transactionDetailsResponse.getRealTimeTransaction().getReturnDetails() != null) {
                fastDetailsReturns = new ArrayList<>();
                for (RealTimeTransaction.ReturnDetails returnDetails : transactionDetailsResponse.getRealTimeTransaction().getReturnDetails()) {
                    String returnDetailsTransactionId = returnDetails.getTransactionId();
                    // Each return's date and amount wrappers are dereferenced without checks and
                    // must be present.
                    Date returnDetailsDateTime = returnDetails.getDateTime().date;
                    BigDecimal returnDetailsAmount = returnDetails.getAmount().amount;

                    TransactionType returnDetailsTransactionType = null;
                    for (TransactionType type : TransactionType.values()) {
                        boolean found = false;
                        try {
                            // Each return has its own type lookup, so one unparseable code makes
                            // only that entry UNKNOWN.
                            found = type.transactionCode == (Integer.parseInt(returnDetails.getTransactionTypeCode()));
                        } catch (Exception e) {
                        }
                        if (found) {
                            returnDetailsTransactionType = type;
                            break;
                        }
                    }
                    if (returnDetailsTransactionType == null) {
                        returnDetailsTransactionType = TransactionType.UNKNOWN;
                    }
                    TransactionStatus returnDetailsTransactionStatus = TransactionStatus.getTransactionStatus(returnDetails.getStatus());
                    NppServiceType returnDetailsServiceType = NppServiceType.Companion.getServiceType(returnDetails.getTransferRealTimePaymentType());

                    // The failure reason fields and the cancel reason fields are passed through
                    // separately, without any choice between them here.
                    String returnDetailsFailReasonCode = returnDetails.getReasonCode();
                    String returnDetailsFailReason = returnDetails.getReason();
                    String returnDetailsCancelReasonCode = returnDetails.getCancelReasonCode();
                    String returnDetailsCancelReason = returnDetails.getCancelReason();

                    fastDetailsReturns.add(new TransactionDetails.RealTimeTransaction.ReturnDetails(
                            returnDetailsTransactionId,
                            returnDetailsDateTime,
                            returnDetailsAmount,
                            returnDetailsTransactionType,
                            returnDetailsTransactionStatus,
                            returnDetailsServiceType,
                            returnDetailsFailReasonCode,
                            returnDetailsFailReason,
                            returnDetailsCancelReasonCode,
                            returnDetailsCancelReason
                    ));
                }
            }

            // The arguments follow the constructor's parameter order, so any reordering here must
            // match it exactly.
            return new TransactionDetails.RealTimeTransaction(
                    fastDetailsAccountId,
                    fastDetailsDateTime,
                    fastDetailsOriginalTransactionId,
                    fastDetailsPaymentId,
                    fastDetailsDescription,
                    fastDetailsAmount,
                    fastDetailsTransactionType,
                    fastDetailsEndToEndId,
                    fastDetailsPayerRef,
                    fastDetailsPayeeRef,
                    fastDetailsPayerName,
                    fastDetailsPayeeAliasShortName,
                    fastDetailsPayeeAliasValue,
                    fastDetailsPayeeAliasType,
                    fastDetailsPayeeAccountId,
                    fastDetailsPayeeFinancialInstitryCode,
                    fastDetailsPayeeName,
                    fastDetailsStatus,
                    fastDetailsServiceType,
                    fastDetailsPurpose,
                    fastDetailsReverseDetails,
                    fastDetailsReturns
            );
        }

        // Neither the international nor the real-time section was present.
        return null;
    }

    /**
     * Returns null only when all three inputs are null. For example, (null, null, code) still
     * gives an Amount holding the code with a null value and currency.
     */
    private TransactionDetails.InternationalDetails.Amount amountOrNull(BigDecimal amount, String currency, String currencyCode) {
        return (amount == null && currency == null && currencyCode == null) ?
                null :
                new TransactionDetails.InternationalDetails.Amount(amount, currency, currencyCode);
    }

    /**
     * Reports the API output class this mapper accepts as input.
     */
    @Override
    public Class<TransactionDetailsApiOutput> getApiResponseType() {
        return TransactionDetailsApiOutput.class;
    }
}
