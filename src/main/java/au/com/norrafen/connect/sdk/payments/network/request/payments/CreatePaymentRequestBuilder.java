/*
 * Gathers payment details through chained setters and turns them into a CreatePaymentRequest in
 * build(). The instructed amount becomes a plain decimal string. The domestic type, frequency,
 * payment type and priority become their code strings. The value and first-payment dates become
 * strings through DateUtil. Every field that was never set stays null in the request. Setters may
 * be called in any order, and the last call wins. build() does not reset the builder, so each call
 * creates a new request from the current values.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentType;
import au.com.norrafen.connect.sdk.payments.domain.PaymentFrequency;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.util.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Builder to construct {@link CreatePaymentRequest}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CreatePaymentRequestBuilder {

    // Kept as BigDecimal until build() so the exact decimal digits and scale reach the request.
    private BigDecimal mInstructedAmount;
    private PaymentInformation.PaymentType mPaymentType;
    private PaymentPriorityType mPriority;
    private Boolean mBeneficiaryCheckDone;
    private DomesticPaymentType mDomesticType;
    private String mAccountName;
    private String mBalancingTxAccountName;
    private PaymentFrequency mPaymentFrequency;
    private Date mFirstPaymentDate;
    private String mTransactionReference;
    // The caller's list is stored by reference, not copied. Later changes to that list therefore
    // show up in any request built from it.
    private List<Transaction> mTransactions;
    private String mBalancingTxReferenceDomestic;
    private Boolean mTransactionsAlreadyUpdated;
    private Boolean mOverwrite;
    private Date mValueDate;
    private String mTemplate;
    private String mAddInfoBeneficiary;

    public CreatePaymentRequestBuilder setPaymentType(PaymentInformation.PaymentType paymentType) {
        mPaymentType = paymentType;
        return this;
    }

    public CreatePaymentRequestBuilder setPaymentFrequency(PaymentFrequency frequency) {
        mPaymentFrequency = frequency;
        return this;
    }

    public CreatePaymentRequestBuilder setValueDate(Date valueDate) {
        mValueDate = valueDate;
        return this;
    }

    public CreatePaymentRequestBuilder setFirstPaymentDate(Date firstPaymentDate) {
        mFirstPaymentDate = firstPaymentDate;
        return this;
    }

    public CreatePaymentRequestBuilder setBalancingTxAccountName(String balancingTxAccountName) {
        mBalancingTxAccountName = balancingTxAccountName;
        return this;
    }

    public CreatePaymentRequestBuilder setAccountName(String accountName) {
        mAccountName = accountName;
        return this;
    }

    public CreatePaymentRequestBuilder setTransactionReference(String transactionReference) {
        mTransactionReference = transactionReference;
        return this;
    }

    public CreatePaymentRequestBuilder setInstructedAmount(BigDecimal instructedAmount) {
        mInstructedAmount = instructedAmount;
        return this;
    }

    public CreatePaymentRequestBuilder setPriority(PaymentPriorityType priority) {
        mPriority = priority;
        return this;
    }

    public CreatePaymentRequestBuilder setDomesticType(DomesticPaymentType domesticType) {
        mDomesticType = domesticType;
        return this;
    }

    public CreatePaymentRequestBuilder setBeneficiaryCheckDone(Boolean beneficiaryCheckDone) {
        mBeneficiaryCheckDone = beneficiaryCheckDone;
        return this;
    }

    public CreatePaymentRequestBuilder setTransactions(List<Transaction> transactions) {
        mTransactions = transactions;
        return this;
    }

    public CreatePaymentRequestBuilder setBalancingTxReferenceDomestic(String balancingTxReferenceDomestic) {
        mBalancingTxReferenceDomestic = balancingTxReferenceDomestic;
        return this;
    }

    public CreatePaymentRequestBuilder setTransactionsAlreadyUpdated(Boolean transactionsAlreadyUpdated) {
        mTransactionsAlreadyUpdated = transactionsAlreadyUpdated;
        return this;
    }

    public CreatePaymentRequestBuilder setOverwrite(Boolean overwrite) {
        mOverwrite = overwrite;
        return this;
    }

    public CreatePaymentRequestBuilder setTemplate(String template) {
        mTemplate = template;
        return this;
    }

    public CreatePaymentRequestBuilder setAddInfoBeneficiary(String addInfoBeneficiary) {
        mAddInfoBeneficiary = addInfoBeneficiary;
        return this;
    }

    public CreatePaymentRequest build() {
        CreatePaymentRequest request = new CreatePaymentRequest();
        if (mInstructedAmount != null) {
            // toPlainString never uses exponent notation. For example, new BigDecimal("1E+3")
            // gives "1000" instead of "1E+3". It also keeps the scale, so 12.50 gives "12.50".
            request.instructedAmount = mInstructedAmount.toPlainString();
        }
        // Boxed Booleans and strings are copied as they are, so null stays null.
        request.beneficiaryCheckDone = mBeneficiaryCheckDone;
        request.balancingTxAccountName = mBalancingTxAccountName;
        request.accountName = mAccountName;
        request.transactionReference = mTransactionReference;
        // The request shares the same list object as the builder.
        request.transactions = mTransactions;
        request.balancingTxReferenceDomestic = mBalancingTxReferenceDomestic;
        request.transactionsAlreadyUpdated = mTransactionsAlreadyUpdated;
        request.overwrite = mOverwrite;
        request.template = mTemplate;
        request.addInfoBeneficiary = mAddInfoBeneficiary;
        // Each enum is converted only when set. Reading its code from a null enum would throw, so
        // the null check guards against that.
        if (mDomesticType != null) {
            request.domesticType = mDomesticType.type;
        }
        if (mPaymentFrequency != null) {
            request.frequency = mPaymentFrequency.value;
        }
        if (mPaymentType != null) {
            request.paymentType = mPaymentType.value;
        }
        if (mPriority != null) {
            request.priority = mPriority.type;
        }
        if (mValueDate != null) {
            // DateUtil.parseStringDate takes the Date here and yields the string placed in the
            // request.
            request.valueDate = DateUtil.parseStringDate(mValueDate);
        }
        if (mFirstPaymentDate != null) {
            // The first payment date is converted the same way as the value date, and
            // independently of it.
            request.firstPaymentDate = DateUtil.parseStringDate(mFirstPaymentDate);
        }
        return request;
    }
}
