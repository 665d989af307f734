/*
 * Public, mutable view of a payment's status. It combines flags such as aud, btc, rtr, efx, fec
 * and template, counter-transaction and balancing-transaction display strings, authorisation
 * counters, paging size, and template and rate selections. It also holds a nested payment object
 * with the balancing transactions. Most amounts, rates and dates are pre-formatted strings rather
 * than numbers, and nothing here validates or parses them.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentstatus;

public class PaymentStatusData
{
	public boolean aud;
	public String authorisationProgress;
	public boolean authoriseable;
	public boolean backNvg;
	public String balancingTransactionAccountName;
	public String balancingTransactionBsbAndAccount;
	public String balancingTransactionDescription;
	public String balancingTransactionHeading;
	public String bankAddressLine1;
	public String bankAddressLine2;
	public String bankAddressLine3;
	public String billerCode;
	public boolean btc;
	public String counterTransactionAccName;
	public String counterTransactionAdditionalInfo;
	public String counterTransactionAddressLine1;
	public String counterTransactionAddressLine2;
	public String counterTransactionAddressLine3;
	/**
	 * counterTransactionAmount is text, so arithmetic needs parsing first.
	 */
	public String counterTransactionAmount;
	public String counterTransactionBSBAccountNumber;
	public String counterTransactionBankName;
	public String counterTransactionHeading;
	public String counterTransactionReference;
	public String counterTransactionStatus;
	public int counterTransactionTransactionNumber;
	/**
	 * Holds the balancing transactions array. It may be null, so check it before reading
	 * balancingTransactions.
	 */
	public PaymentStatusDataPayment payment;
	public String deUserId;
	public String deUserName;
	public String directLinkReference;
	public boolean displayPrintBeneficiary;
	public boolean editable;
	public boolean efx;
	/**
	 * exchangeRate is a String here but a double in TransactionApiResponse.
	 */
	public String exchangeRate;
	public String exchangeRateContractId;
	public boolean fec;
	public String fileName;
	public String frequency;
	public boolean fxdeal;
	public long interchangeId;
	public int itemsPerPage;
	public boolean linkedAccountTransferAvailable;
	/**
	 * mailboxId is an int here but a String in PaymentInformationApiResponse and
	 * TransactionApiResponse.
	 */
	public int mailboxId;
	public int nbrAuthsDone;
	public int nbrAuthsRemaining;
	public int numberOfTransactions;
	public boolean paymentFromUploadedFile;
	public String paymentId;
	public String paymentReference;
	public String paymentStatus;
	public String paymentStatusCode;
	public String paymentSubType;
	public String paymentType;
	public String paymentTypeCode;
	public boolean periodicPayment;
	public String rateSource;
	public String remitterName;
	public boolean rtr;
	public boolean template;
	/**
	 * Amount and currency share one string here, unlike the separate totalAmount and
	 * totalAmountCurrency in PaymentInformationApiResponse.
	 */
	public String totalAmountAndCurrency;
	public String updated;
	/**
	 * validActions is a single string, and any splitting into individual actions happens outside
	 * this class.
	 */
	public String validActions;
	public String valueDate;
	public String selectedType;
	public String selectedRateSource;
	public String templateName;
	public boolean visible;
	public long paymentTemplateId;
	public boolean processedStatus;
}
