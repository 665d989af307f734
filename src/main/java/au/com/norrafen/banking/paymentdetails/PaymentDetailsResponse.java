/*
 * A NabResponse carrying StatementData in its data field.
 */
package au.com.norrafen.banking.paymentdetails;

import au.com.norrafen.account.api.response.payment.StatementData;
import au.com.norrafen.coreSdk.api.NabResponse;

public class PaymentDetailsResponse extends NabResponse{
  public StatementData data;
}
