/*
 * Flat holder for one payment-details row: text, numeric and flag fields with package-private
 * access and no constructor or accessors, so values are set only by code in this package or by
 * reflection.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentdetails;

public class PaymentDetailsRow
{
	/**
	 * amount is kept as text beside the numeric amountValue, and nothing here keeps the two
	 * consistent.
	 */
	String amount;
	float amountValue;
	String accountNumber;
	String remittanceInfo;
	String accountName;
	String currency;
	int transactionCode;
	String transactionType;
	String transactionId;
	String debitCreditIndicator;
	int transactionNo;
	String multipleOneToOneTransactionReference;
	String bsb;
	boolean balancingTx;
	float instructedAmount;
	String nonResidentIndicator;
	float withholdingTaxAmount;
	String transactionReference;
	String status;
	String nonResidentIndicatorCode;
	String beneficiaryName;
	String traceAccountNumber;
	String traceAccount;
	String remitterName;
	String reference;
	float withholdingTax;
}
