/*
 * Gathers the inputs for a payment-transaction validation request through chained setters and
 * assembles a ValidatePaymentTransactionRequest in build(). Setters store their argument unchanged
 * and return this, so order doesn't matter and a repeated call overwrites the earlier value.
 * build() passes most values straight across. It turns the BigDecimal amount into a plain string
 * and the PaymentInformation.PaymentType into its value, each only when set. No field is checked
 * for presence or format here.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

import java.math.BigDecimal;

public class ValidatePaymentTransactionRequestBuilder {

    private BigDecimal mInstructedAmount;
    private String mAccountName;
    private String mAccountNumber;
    private PaymentInformation.PaymentType mPaymentType;
    private String mDomesticType;
    private String mTransactionDescription;
    private String mBsb;
    private String mBeneficiaryId;
    private Long mTransactionId;
    private String mTransactionReference;
    private String mAccountSelectionName;
    private Boolean mAllowValidate;

    /**
     * Starts with every field null, so build() can be called with nothing set and yields a request
     * whose fields are all null.
     */
    public ValidatePaymentTransactionRequestBuilder() {
    }

    public ValidatePaymentTransactionRequestBuilder setTransactionId(final Long transactionId) {
        mTransactionId = transactionId;
        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setInstructedAmount(final BigDecimal instructedAmount) {
        mInstructedAmount = instructedAmount;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setPaymentType(final PaymentInformation.PaymentType paymentType) {
        mPaymentType = paymentType;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setDomesticType(final String domesticType) {
        mDomesticType = domesticType;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setAccountName(final String accountName) {
        mAccountName = accountName;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setBsb(final String bsb) {
        mBsb = bsb;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setAccountNumber(final String accountNumber) {
        mAccountNumber = accountNumber;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setTransactionReference(final String transactionReference) {
        mTransactionReference = transactionReference;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setTransactionDescription(final String transactionDescription) {
        mTransactionDescription = transactionDescription;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setBeneficiaryId(final String beneficiaryId) {
        mBeneficiaryId = beneficiaryId;

        return this;
    }

    public ValidatePaymentTransactionRequestBuilder setAccountSelectionName(final String accountSelectionName) {
        mAccountSelectionName = accountSelectionName;

        return this;
    }

    /**
     * Stored as given, including null, which build() copies into allowValidate unchanged.
     */
    public ValidatePaymentTransactionRequestBuilder setAllowValidate(final Boolean allowValidateValue) {
        mAllowValidate = allowValidateValue;

        return this;
    }

    public ValidatePaymentTransactionRequest build() {
        // Each call builds a fresh request from the current fields, so the builder can be reused
        // for several requests.
        ValidatePaymentTransactionRequest request = new ValidatePaymentTransactionRequest();
        request.transactionId = mTransactionId;

        // A null amount leaves instructedAmount null; otherwise toPlainString writes it without an
        // exponent, so a BigDecimal of 2.5E+2 becomes "250".
        if (mInstructedAmount != null) {
            request.instructedAmount = mInstructedAmount.toPlainString();
        }

        // Only the payment type's value string goes into the request; an unset type leaves
        // paymentType null rather than failing on dereference.
        if (mPaymentType != null) {
            request.paymentType = mPaymentType.value;
        }

        request.domesticType = mDomesticType;
        request.accountName = mAccountName;
        request.bsb = mBsb;
        request.accountNumber = mAccountNumber;
        request.transactionReference = mTransactionReference;
        request.transactionDescription = mTransactionDescription;
        request.beneficiaryId = mBeneficiaryId;
        request.accountSelectionName = mAccountSelectionName;
        request.allowValidate = mAllowValidate;

        return request;
    }
}
