/*
 * Public, mutable record of one balancing transaction. It mirrors most TransactionApiResponse
 * fields but keeps several numbers as strings. Only instructedAmount is a double, while
 * equivalentAmount, exchangeRate and withholdingTaxAmount stay text, and transactionId is an int
 * rather than a long.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentstatus;

public class PaymentStatusDataPaymentBalancingTransaction
{
	public String accountName;
	public String accountNumber;
	public String accountOwnerAddressCountry;
	public String accountOwnerAddressLine1;
	public String accountOwnerAddressLine2;
	public String accountOwnerAddressLine3;
	public String accountTypeCode;
	public String bankAddressCountry;
	public String bankAddressLine1;
	public String bankAddressLine2;
	public String bankAddressLine3;
	public String bankIdentificationCode;
	public String bankInstruction;
	public String bankName;
	public String bsb;
	public String chargeBearer;
	/**
	 * clearingSystemCode precedes clearingSystemReference here, the reverse of
	 * TransactionApiResponse.
	 */
	public String clearingSystemCode;
	public String clearingSystemReference;
	public String debitCreditIndicator;
	/**
	 * equivalentAmount is text here but a nullable Double in TransactionApiResponse, so it needs
	 * parsing when copied across.
	 */
	public String equivalentAmount;
	public String equivalentAmountCurrency;
	public String exchangeRate;
	public String exchangeRateContractId;
	public String exchangeRateContractSubId;
	public String exchangeRateSource;
	public String exchangeRateType;
	public double instructedAmount;
	public String instructedAmountCurrency;
	public String multipleOneToOneTransactionReference;
	public String nonResidentIndicator;
	public long paymentId;
	public String remittanceInfo;
	public String traceAccountNumber;
	public String traceBSB;
	public String transactionCode;
	public String transactionCodeDescription;
	/**
	 * An int, while TransactionApiResponse holds transactionId as a long.
	 */
	public int transactionId;
	public String transactionReference;
	public String transactionStatusExternal;
	public String withholdingTaxAmount;
}
