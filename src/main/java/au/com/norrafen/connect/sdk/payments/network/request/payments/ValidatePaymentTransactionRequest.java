/*
 * Serializable request body for validating a payment transaction, filled by
 * ValidatePaymentTransactionRequestBuilder; the amount and payment type arrive as strings, and
 * boxed fields stay null when unset.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import java.io.Serializable;

public class ValidatePaymentTransactionRequest implements Serializable {

    public String instructedAmount;
    public String accountName;
    public String accountNumber;
    public String paymentType;
    public String domesticType;
    public String transactionDescription;
    public String bsb;
    public String beneficiaryId;
    public Long   transactionId;
    public String transactionReference;
    public String accountSelectionName;
    public Boolean allowValidate;
}
