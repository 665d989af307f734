/*
 * Holds the payment record behind TransactionFormData.payment, grouping its TransactionDetails:
 * one oneToOneCounterTransaction and one balancingTransaction alongside the counterTransactions
 * and balancingTransactions lists.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

import java.util.List;

public class TransactionFormPayment {
    public String initiatingPartyName;
    public List<String> previousAuthorisers;
    public String externalReference;
    public String paymentType;
    public String contactDetailsOther;
    public String ownerIdentification;
    public int numberOfCreditTransactions;
    /**
     * Single object beside the counterTransactions list; numberOfCounterTransactions is a separate
     * int and nothing here keeps it equal to that list's size.
     */
    public TransactionDetails oneToOneCounterTransaction;
    public int interchangeId;
    public int numberOfCounterTransactions;
    public TransactionDetails balancingTransaction;
    public long paymentId;
    public int numberOfDebitTransactions;
    /**
     * Binary double, so decimal totals may not be exact; the currency sits apart in
     * totalAmountCurrency.
     */
    public double totalAmount;
    public String paymentSubType;
    /**
     * A double keeps every digit of an eight-digit date or an epoch timestamp in milliseconds.
     * In TransactionFormData, valueDate is a String.
     */
    public double valueDate;
    public Object bulkAuthorisable;
    public RefinanceDate refinanceEndDate;
    public String totalAmountCurrency;
    public String initiatingPartyId;
    public int numberOfAuthorisationsRemaining;
    public List<TransactionDetails> balancingTransactions;
    public boolean updated;
    public List<TransactionDetails> counterTransactions;
    public int refinanceNumberOfDays;
    public int numberOfAuthorisationsDone;
    public Object paymentReference;
    public String paymentStatusExternal;
    public int version;

}
