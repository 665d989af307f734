/*
 * Immutable summary of one payment: identifiers, status and authorisation counters, value and
 * refinance dates, a total with its currency, initiating party details and two lists of
 * TransactionApiResponse legs. Every field is final and set once by the single constructor, which
 * assigns each argument directly with no checks or defaults. Nulls pass straight through for the
 * reference fields. Primitive counters and ids cannot be null, so an absent value has to arrive as
 * a number such as zero.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentinformation;

import java.util.List;

public final class PaymentInformationApiResponse
{

	public final String             authorisationProgress;

	public final List <String>      authorisers;

	/**
	 * Counterparty legs are kept in a separate list from originalPartyTransactions, though both
	 * hold the same element type.
	 */
	public final List <TransactionApiResponse> counterPartyTransactions;

	public final String             directLinkReference;

	/**
	 * interchangeId and paymentId are longs here, while PaymentListDataRow and PaymentStatusData
	 * hold paymentId as a String.
	 */
	public final long               interchangeId;

	public final String             mailboxId;

	/**
	 * Done and remaining authorisation counts are stored independently, and nothing here checks
	 * them against the authorisers list or each other.
	 */
	public final int                numberOfAuthorisationsDone;

	public final int                numberOfAuthorisationsRemaining;

	public final int                numberOfCreditTransactions;

	public final int                numberOfDebitTransactions;

	public final List <TransactionApiResponse> originalPartyTransactions;

	public final long               paymentId;

	public final String             paymentReference;

	public final String             paymentStatus;

	public final String             paymentSubType;

	public final String             paymentType;

	/**
	 * valueDate and refinanceEndDate stay as unparsed strings, so any date format rules belong to
	 * the caller.
	 */
	public final String             valueDate;

	public final String             ownerName;

	public final String             refinanceEndDate;

	public final int                refinanceNumberOfDays;

	public final String             totalAmountCurrency;

	/**
	 * totalAmount is a bare double, and its currency lives only in totalAmountCurrency.
	 */
	public final double             totalAmount;

	public final String             initiatingPartyId;

	public final String             initiatingPartyName;

	public final int                numberOfNewBeneficiaries;


	/**
	 * Arguments map one-to-one onto fields in declaration order. Runs of same-typed parameters,
	 * such as the four adjacent int counters, mean a swapped argument still compiles. The lists
	 * are stored as passed, not copied, so the final fields fix the list references but not their
	 * contents.
	 */
	public PaymentInformationApiResponse(
			String             authorisationProgress,
			List <String>      authorisers,
			List <TransactionApiResponse> counterPartyTransactions,
			String             directLinkReference,
			long               interchangeId,
			String             mailboxId,
			int                numberOfAuthorisationsDone,
			int                numberOfAuthorisationsRemaining,
			int                numberOfCreditTransactions,
			int                numberOfDebitTransactions,
			List <TransactionApiResponse> originalPartyTransactions,
			long               paymentId,
			String             paymentReference,
			String             paymentStatus,
			String             paymentSubType,
			String             paymentType,
			String             valueDate,
			String             ownerName,
			String             refinanceEndDate,
			int                refinanceNumberOfDays,
			String             totalAmountCurrency,
			double             totalAmount,
			String             initiatingPartyId,
			String             initiatingPartyName,
			int                numberOfNewBeneficiaries)
	{
		this.authorisationProgress = authorisationProgress;
		this.authorisers = authorisers;
		this.counterPartyTransactions = counterPartyTransactions;
		this.directLinkReference = directLinkReference;
		this.interchangeId = interchangeId;

		this.mailboxId = mailboxId;
		this.numberOfAuthorisationsDone = numberOfAuthorisationsDone;
		this.numberOfAuthorisationsRemaining = numberOfAuthorisationsRemaining;
		this.numberOfCreditTransactions = numberOfCreditTransactions;
		this.numberOfDebitTransactions = numberOfDebitTransactions;

		this.originalPartyTransactions = originalPartyTransactions;
		this.paymentId = paymentId;
		this.paymentReference = paymentReference;
		this.paymentStatus = paymentStatus;
		this.paymentSubType = paymentSubType;

		this.paymentType = paymentType;
		this.valueDate = valueDate;
		this.ownerName = ownerName;
		this.refinanceEndDate = refinanceEndDate;
		this.refinanceNumberOfDays = refinanceNumberOfDays;

		this.totalAmountCurrency = totalAmountCurrency;
		this.totalAmount = totalAmount;
		this.initiatingPartyId = initiatingPartyId;
		this.initiatingPartyName = initiatingPartyName;
		this.numberOfNewBeneficiaries = numberOfNewBeneficiaries;
	}

}
