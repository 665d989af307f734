/*
 * Holds one transaction's full detail as public fields; TransactionFormPayment keeps these for
 * one-to-one, counter and balancing transactions, singly and in lists. Unlike PaymentTransaction,
 * amounts and rates here are doubles and ids are longs, so unset numeric fields read as 0 rather
 * than null.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

public class TransactionDetails {

    public String transactionReference;
    public String bsb;
    public String accountName;
    public String bankName;
    public String accountOwnerAddressLine1;
    public String traceBSB;
    public String bankAddressCountry;
    public String bankInstruction;
    public String bankAddressLine2;
    public Object accountAlias;
    /**
     * Binary double: decimal cent values such as 0.10 are not held exactly, so sums can drift;
     * round before display or comparison.
     */
    public double instructedAmount;
    public String transactionCode;
    public String multipleOneToOneTransactionReference;
    public String accountOwnerAddressCountry;
    public double equivalentAmount;
    public String bankAddressLine1;
    public String clearingSystemCode;
    public double withholdingTaxAmount;
    public String accountNumber;
    public String bankAddressLine3;
    public String accountOwnerAddressLine3;
    public String exchangeRateType;
    public String exchangeRateSource;
    public String nonResidentIndicator;
    public String chargeBearer;
    public String accountOwnerAddressLine2;
    public String equivalentAmountCurrency;
    public String instructedAmountCurrency;
    public Object bankIdentificationCode;
    public double exchangeRate;
    public Object clearingSystemReference;
    public String transactionStatusExternal;
    public Object exchangeRateContractSubId;
    public String accountTypeCode;
    public String remittanceInfo;
    public String debitCreditIndicator;
    public String exchangeRateContractId;
    /**
     * Primitive long: a missing id cannot be told apart from an id of 0.
     */
    public long transactionId;
    public String traceAccountNumber;
    public long paymentId;
    public String transactionCodeDescription;

}
