/*
 * One history entry with date, time, combined dateTime and description, all held as unparsed
 * strings.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenthistory;

public class PaymentHistoryItem
{
	public String date;
	public String dateTime;
	public String description;
	public String time;
}
