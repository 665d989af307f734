/*
 * Serializable holder of the payment-creation fields as sent, with amounts, codes and dates as
 * strings. The Boolean fields are boxed, so null means not set, which is distinct from false. The
 * transactions list uses the Transaction type from this same package.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import java.io.Serializable;
import java.util.List;

/**
 * Constructed using {@link CreatePaymentRequestBuilder}.
 */
public class CreatePaymentRequest implements Serializable {
    public String instructedAmount;
    public String paymentType;
    public String priority;
    public Boolean beneficiaryCheckDone;
    public String domesticType;
    public String accountName;
    public String balancingTxAccountName;
    public String frequency;
    public String firstPaymentDate;
    public String transactionReference;
    public List<Transaction> transactions;
    public String balancingTxReferenceDomestic;
    public Boolean transactionsAlreadyUpdated;

    public Boolean overwrite;
    public String valueDate;

    public String template;
    public String addInfoBeneficiary;

}
