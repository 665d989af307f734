/*
 * One page of a payment list: page and record counters, a rows array of PaymentListDataRow, and
 * untyped userdata fields, all public and mutable.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentlist;

public class PaymentListData
{
	public int page;
	public int records;
	public PaymentListDataRow rows[];
	public int total;

	public int totalRecords;
	public String userdata;
	public Object userdataValues;
}
