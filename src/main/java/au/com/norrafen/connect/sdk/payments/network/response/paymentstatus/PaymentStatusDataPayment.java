/*
 * Wraps the array of balancing transactions nested under PaymentStatusData.payment.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentstatus;

public class PaymentStatusDataPayment
{
	public PaymentStatusDataPaymentBalancingTransaction[] balancingTransactions;
}
