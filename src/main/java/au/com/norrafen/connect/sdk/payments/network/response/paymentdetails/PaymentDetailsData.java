/*
 * Groups a package-private list of PaymentDetailsRow entries, with no methods or constructor of
 * its own.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentdetails;

import java.util.List;

public class PaymentDetailsData
{
	List<PaymentDetailsRow> rows;
}
