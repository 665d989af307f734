/*
 * Declares analytics calls for the create-payment flow: its start, method selection, the linked
 * and domestic transfer views, and their submissions.
 */
package au.com.norrafen.connect.analytics;

import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;

public interface PaymentTransferTracker {

    void trackCreatePaymentStart();

    void trackLinkedTransferView();

    void trackPaymentMethodSelection();

    void trackDomesticTransferView();

    void trackDomesticTransferSubmitted(String amount);

    /**
     * A linked submission takes the payment details and both accounts. A domestic submission takes
     * only an amount string.
     */
    void trackLinkedTransferSubmitted(PaymentDetails paymentDetails,
                                      LinkedPaymentAccount fromAccount,
                                      LinkedPaymentAccount toAccount);
}
