/*
 * Pairs a payment string with its list of history entries; both fields are public, mutable and may
 * be null.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenthistory;

import java.util.List;

public class PaymentHistoryData
{
	public String payment;
	public List<PaymentHistoryItem> paymentHistoryItems;
}
