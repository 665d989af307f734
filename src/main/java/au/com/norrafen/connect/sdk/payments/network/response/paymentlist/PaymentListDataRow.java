/*
 * Summary row for one payment in a list view, with amounts and dates as strings, authorisation
 * counters and display flags. All fields are public and mutable.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentlist;

public class PaymentListDataRow
{
	public String amount;
	public String currency;
	public String description;
	public boolean entityRegistered;
	public String fromAccount;
	public int fromAccountPresence;
	/**
	 * id and paymentId are separate strings. paymentId is a String here but a long in
	 * PaymentInformationApiResponse and TransactionApiResponse.
	 */
	public String id;
	public long interchangeId;
	public boolean multileg;
	public int nbrAuthsDone;
	public int nbrAuthsRemaining;
	public int noOfItems;
	public String paymentId;
	public String paymentStatus;
	public String paymentStatusCode;
	public String paymentSubType;
	public String paymentType;
	public String paymentTypeCode;
	public boolean refinance;
	public int toAccountPresence;
	/**
	 * updated is a boolean here but a String in PaymentStatusData.
	 */
	public boolean updated;
	public String valueDate;
}
