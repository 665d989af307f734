/*
 * Immutable record of one transaction leg within a payment. It holds account owner and bank
 * address lines, clearing and trace details, exchange-rate data, instructed and equivalent
 * amounts, ids linking it to its payment and interchange, and alias and new-beneficiary flags.
 * Every field is final and assigned once by the single constructor, which copies each argument
 * straight across with no validation. Amounts mix boxed and primitive types. Because of that, only
 * equivalentAmount and instructedAmount can be null, while exchangeRate and withholdingTaxAmount
 * always carry a number.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentinformation;

public final class TransactionApiResponse
{

	public final String  accountName;

	public final String  accountNumber;

	/**
	 * accountTypes and accountTypeCode are separate strings, and nothing here derives one from the
	 * other.
	 */
	public final String  accountTypes;

	public final String  accountOwnerAddressCountry;

	public final String  accountOwnerAddressLine1;

	public final String  accountOwnerAddressLine2;

	public final String  accountOwnerAddressLine3;

	public final String  accountOwnerName;

	public final String  accountTypeCode;

	public final String  bankAddressCountry;

	public final String  bankAddressLine1;

	public final String  bankAddressLine2;

	public final String  bankAddressLine3;

	public final String  bankIdentificationCode;

	public final String  bankInstruction;

	public final String  bankName;

	public final String  bsb;

	public final String  chargeBearer;

	/**
	 * The constructor takes clearingSystemReference before clearingSystemCode, the reverse of the
	 * field order in PaymentStatusDataPaymentBalancingTransaction.
	 */
	public final String  clearingSystemReference;

	public final String  clearingSystemCode;

	public final String  debitCreditIndicator;

	/**
	 * directLinkReference, interchangeId, mailboxId and paymentId repeat the enclosing payment's
	 * identifiers. Each leg keeps its own copy, and nothing here ties them to the parent
	 * PaymentInformationApiResponse.
	 */
	public final String  directLinkReference;

	/**
	 * A boxed Double, so null can mean no amount was given. Assigning it to a primitive double
	 * when null throws NullPointerException.
	 */
	public final Double  equivalentAmount;

	public final String  equivalentAmountCurrency;

	/**
	 * A primitive double, so an absent rate cannot be told apart from whatever number the caller
	 * passes in its place.
	 */
	public final double  exchangeRate;

	/**
	 * exchangeRateSource and rateSource are both kept as independent strings.
	 */
	public final String  exchangeRateSource;

	public final String  exchangeRateBaseCurrency;

	public final String  exchangeRateContractId;

	public final String  exchangeRateContractSubId;

	public final String  exchangeRateType;

	/**
	 * Also boxed and nullable. Its currency is held separately in instructedAmountCurrency.
	 */
	public final Double  instructedAmount;

	public final String  instructedAmountCurrency;

	public final long    interchangeId;

	public final String  mailboxId;

	public final String  multipleOneToOneTransactionReference;

	public final String  nonResidentIndicator;

	public final long    paymentId;

	public final String  rateSource;

	public final String  remittanceInfo;

	public final String  traceAccountNumber;

	public final String  traceBSB;

	/**
	 * transactionCode is a String here but an int in PaymentDetailsRow, so moving values between
	 * the two needs parsing.
	 */
	public final String  transactionCode;

	public final String  transactionCodeDescription;

	/**
	 * transactionId is a long here but an int in PaymentStatusDataPaymentBalancingTransaction and
	 * a String in PaymentDetailsRow.
	 */
	public final long    transactionId;

	public final String  transactionReference;

	public final String  transactionStatusExternal;

	public final String  valueDate;

	/**
	 * A primitive double, unlike the nullable Double amounts above.
	 */
	public final double  withholdingTaxAmount;

    public final boolean newBeneficiary;

    public final String accountAliasIdentifier;

    public final String accountAliasShortName;

	/**
	 * Parameters follow field order exactly and are assigned without checks. Long runs of adjacent
	 * String parameters, such as the address lines and the exchange-rate group, mean a swapped
	 * argument compiles silently. Check the order whenever a field is added or moved.
	 */
	public TransactionApiResponse(String  accountName,
			String  accountNumber,
			String  accountTypes,
			String  accountOwnerAddressCountry,
			String  accountOwnerAddressLine1,
			String  accountOwnerAddressLine2,
			String  accountOwnerAddressLine3,
			String  accountOwnerName,
			String  accountTypeCode,
			String  bankAddressCountry,
			String  bankAddressLine1,
			String  bankAddressLine2,
			String  bankAddressLine3,
			String  bankIdentificationCode,
			String  bankInstruction,
			String  bankName,
			String  bsb,
			String  chargeBearer,
			String  clearingSystemReference,
			String  clearingSystemCode,
			String  debitCreditIndicator,
			String  directLinkReference,
			Double  equivalentAmount,
			String  equivalentAmountCurrency,
			double  exchangeRate,
			String  exchangeRateSource,
			String  exchangeRateBaseCurrency,
			String  exchangeRateContractId,
			String  exchangeRateContractSubId,
			String  exchangeRateType,
			Double  instructedAmount,
			String  instructedAmountCurrency,
			long    interchangeId,
			String  mailboxId,
			String  multipleOneToOneTransactionReference,
			String  nonResidentIndicator,
			long    paymentId,
			String  rateSource,
			String  remittanceInfo,
			String  traceAccountNumber,
			String  traceBSB,
			String  transactionCode,
			String  transactionCodeDescription,
			long    transactionId,
			String  transactionReference,
			String  transactionStatusExternal,
			String  valueDate,
			double  withholdingTaxAmount,
            boolean newBeneficiary,
            String accountAliasIdentifier,
            String accountAliasShortName)
	{
		this.accountName = accountName;
		this.accountNumber = accountNumber;
		this.accountTypes = accountTypes;
		this.accountOwnerAddressCountry = accountOwnerAddressCountry;
		this.accountOwnerAddressLine1 = accountOwnerAddressLine1;
		this.accountOwnerAddressLine2 = accountOwnerAddressLine2;
		this.accountOwnerAddressLine3 = accountOwnerAddressLine3;
		this.accountOwnerName = accountOwnerName;
		this.accountTypeCode = accountTypeCode;
		this.bankAddressCountry = bankAddressCountry;
		this.bankAddressLine1 = bankAddressLine1;
		this.bankAddressLine2 = bankAddressLine2;
		this.bankAddressLine3 = bankAddressLine3;
		this.bankIdentificationCode = bankIdentificationCode;
		this.bankInstruction = bankInstruction;
		this.bankName = bankName;
		this.bsb = bsb;
		this.chargeBearer = chargeBearer;
		this.clearingSystemReference = clearingSystemReference;
		this.clearingSystemCode = clearingSystemCode;
		this.debitCreditIndicator = debitCreditIndicator;
		this.directLinkReference = directLinkReference;
		this.equivalentAmount = equivalentAmount;
		this.equivalentAmountCurrency = equivalentAmountCurrency;
		this.exchangeRate = exchangeRate;
		this.exchangeRateSource = exchangeRateSource;
		this.exchangeRateBaseCurrency = exchangeRateBaseCurrency;
		this.exchangeRateContractId = exchangeRateContractId;
		this.exchangeRateContractSubId = exchangeRateContractSubId;
		this.exchangeRateType = exchangeRateType;
		this.instructedAmount = instructedAmount;
		this.instructedAmountCurrency = instructedAmountCurrency;
		this.interchangeId = interchangeId;
		this.mailboxId = mailboxId;
		this.multipleOneToOneTransactionReference = multipleOneToOneTransactionReference;
		this.nonResidentIndicator = nonResidentIndicator;
		this.paymentId = paymentId;
		this.rateSource = rateSource;
		this.remittanceInfo = remittanceInfo;
		this.traceAccountNumber = traceAccountNumber;
		this.traceBSB = traceBSB;
		this.transactionCode = transactionCode;
		this.transactionCodeDescription = transactionCodeDescription;
		this.transactionId = transactionId;
		this.transactionReference = transactionReference;
		this.transactionStatusExternal = transactionStatusExternal;
		this.valueDate = valueDate;
		this.withholdingTaxAmount = withholdingTaxAmount;
        this.newBeneficiary = newBeneficiary;
        this.accountAliasIdentifier = accountAliasIdentifier;
        this.accountAliasShortName = accountAliasShortName;
	}

}
