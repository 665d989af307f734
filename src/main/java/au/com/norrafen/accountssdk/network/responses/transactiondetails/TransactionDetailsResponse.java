/*
 * Holds one transaction's full details as public mutable string fields, plus its returns and
 * reversal. No field has an initializer, so any value not set stays null.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails;

import java.util.List;

public class TransactionDetailsResponse {
    public String accountIdDisplay;
    public String dateTime;
    public String payerName;
    public String payeeName;
    public String payeeAliasShortname;
    public String payeeAliasType;
    public String amount;
    public String transactionTypeCode;
    public String detailedDescription;
    public String purpose;
    public String payeeAccountIdDisplay;
    public String transferRealTimePaymentType;
    public String payeeFinancialInst;
    public String paymentId;
    public String originalTransactionId;
    public String endToEndId;
    public String status;
    public String payeeAliasValue;
    public String payeeDescription;
    public String payerDescription;
    /**
     * A transaction can carry several returns but only one reversal object; either one is null
     * when not set.
     */
    public List<ReturnDetailsResponse> returnDetails;
    public ReversalDetailsResponse reversalDetails;

}
