/*
 * Holds one transaction row as public fields, almost all Strings, so amounts such as amount and
 * amountValue must be parsed before arithmetic. alias nests a TransactionAlias, which may be null;
 * balancingTx is a primitive and reads false when never set.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

public class PaymentTransaction {

    public String reference;
    public String nonResidentIndicator;
    public String multipleOneToOneTransactionReference;
    public String accountNumber;
    public String bsb;
    public String amount;
    public String remittanceInfo;
    public String currency;
    public String instructedAmount;
    public TransactionAlias alias;
    public String amountValue;
    public String accountName;
    public String transactionNo;
    public String transactionReference;
    public String debitCreditIndicator;
    public String beneficiaryName;
    public String remitterName;
    public String traceAccountNumber;
    public String status;
    public String traceAccount;
    public boolean balancingTx;
    public String nonResidentIndicatorCode;

    public String transactionId;
    public String transactionCode;
    public String transactionType;
    public String withholdingTax;
    public String withholdingTaxAmount;

}
