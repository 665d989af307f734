/*
 * Converts a payment-status API response into a Payment domain object by copying its fields one by
 * one. A null response or null data gives an empty Payment rather than null. The status code is
 * turned into a Payment.PaymentStatusCode through getEnum. The combined currency-and-amount text
 * is split into two separate fields.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.network.response.paymentstatus.PaymentStatusData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class PaymentStatusMapper implements DomainMapper<ConnectApiResponse<PaymentStatusData>, Payment> {
    @Override
    public Class<ConnectApiResponse<PaymentStatusData>> getApiResponseType() {
        return null;
    }

    @Override
    public Payment map(ConnectApiResponse<PaymentStatusData> response) {
        Payment payment = new Payment();

        // Both the wrapper and its data are checked, so a missing body still yields a usable
        // Payment with every field left at its default.
        if (response != null && response.data != null) {
            PaymentStatusData data = response.data;
            // The balancing transaction's BSB-and-account text becomes the payment's fromAccount.
            payment.fromAccount = data.balancingTransactionBsbAndAccount;
            payment.paymentId = data.paymentId;
            payment.valueDate = data.valueDate;
            payment.paymentType = data.paymentType;
            payment.paymentTypeCode = data.paymentTypeCode;
            payment.paymentStatus = data.paymentStatus;
            payment.paymentStatusCode = Payment.PaymentStatusCode.getEnum(data.paymentStatusCode);
            // Format is "<currency> <amount>"
            if (data.totalAmountAndCurrency != null && data.totalAmountAndCurrency.indexOf(32) >= 0) {
                // The preceding check looks for a space (character code 32) before splitting. For
                // example, "AUD 125.50" gives currency "AUD" and amount "125.50". Any further
                // space-separated parts are ignored. Without a space, both currency and amount
                // stay unset.
                String[] attributes = data.totalAmountAndCurrency.split(" ");
                payment.currency = attributes[0];
                payment.amount = attributes[1];
            }
            payment.noOfItems = data.numberOfTransactions;
            payment.description = data.balancingTransactionDescription;
            payment.nbrAuthsRemaining = data.nbrAuthsRemaining;
            payment.nbrAuthsDone = data.nbrAuthsDone;
            payment.updated = Boolean.valueOf(data.updated);
            payment.paymentSubType = data.paymentSubType;
        }

        return payment;
    }

}
