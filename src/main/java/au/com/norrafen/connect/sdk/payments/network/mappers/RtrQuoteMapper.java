/*
 * Copies a real-time quote response into an RtrQuote. For each of the credit and debit amounts
 * present in the response, it builds a fresh RTRAmount. The response wrapper itself must be
 * non-null, because its data is read directly. Null data returns an RtrQuote with every field
 * unset. The scalar quote values and the pre-formatted amount strings are copied as they are.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.RTRAmount;
import au.com.norrafen.connect.sdk.payments.domain.RtrQuote;
import au.com.norrafen.connect.sdk.payments.network.response.rtr.RtrQuoteData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class RtrQuoteMapper implements DomainMapper<ConnectApiResponse<RtrQuoteData>, RtrQuote> {

    @Override
    public Class<ConnectApiResponse<RtrQuoteData>> getApiResponseType() {
        return null;
    }

    @Override
    public RtrQuote map(ConnectApiResponse<RtrQuoteData> response) {
        RtrQuote rtrQuote = new RtrQuote();
        // Only data is null-checked. When data is null, the quote comes back empty rather than
        // null.
        if (response.data != null) {
            rtrQuote.quoteId = response.data.quoteId;
            // The response's quotePaymentId is stored under the domain name groupId.
            rtrQuote.groupId = response.data.quotePaymentId;

            // Copying field by field into a new RTRAmount keeps the domain quote from holding the
            // network object. A missing credit amount leaves creditAmount null.
            if (response.data.creditAmount != null) {
                rtrQuote.creditAmount = new RTRAmount();
                rtrQuote.creditAmount.amount = response.data.creditAmount.amount;
                rtrQuote.creditAmount.currency = response.data.creditAmount.currency;
                rtrQuote.creditAmount.credit = response.data.creditAmount.credit;
                rtrQuote.creditAmount.debit = response.data.creditAmount.debit;
                rtrQuote.creditAmount.zero = response.data.creditAmount.zero;
            }

            // Handled the same way as the credit amount. A missing debit amount leaves debitAmount
            // null, independently of the credit side.
            if (response.data.debitAmount != null) {
                rtrQuote.debitAmount = new RTRAmount();
                rtrQuote.debitAmount.amount = response.data.debitAmount.amount;
                rtrQuote.debitAmount.currency = response.data.debitAmount.currency;
                rtrQuote.debitAmount.credit = response.data.debitAmount.credit;
                rtrQuote.debitAmount.debit = response.data.debitAmount.debit;
                rtrQuote.debitAmount.zero = response.data.debitAmount.zero;
            }
            
            // The calculated value, FX rate, expiry time and the server-formatted amount strings
            // are passed through unchanged.
            rtrQuote.calculatedValue = response.data.calculatedValue;
            rtrQuote.fxRate = response.data.fxRate;
            rtrQuote.expiryTime = response.data.expiryTime;
            rtrQuote.creditAmountFormatted = response.data.creditAmountFormatted;
            rtrQuote.debitAmountFormatted = response.data.debitAmountFormatted;
        }
        return rtrQuote;
    }


}
