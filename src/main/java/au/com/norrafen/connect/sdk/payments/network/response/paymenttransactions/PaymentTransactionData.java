/*
 * Pairs a list of PaymentTransaction rows with one TransactionFormData for the payment.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

import java.util.List;

public class PaymentTransactionData {

    public List<PaymentTransaction> transactions;
    public TransactionFormData form;

}
