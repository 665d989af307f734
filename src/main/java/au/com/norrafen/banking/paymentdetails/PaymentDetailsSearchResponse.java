/*
 * A NabResponse carrying PaymentDetails in its data field.
 */
package au.com.norrafen.banking.paymentdetails;

import au.com.norrafen.coreSdk.api.NabResponse;

public class PaymentDetailsSearchResponse extends NabResponse {
  public PaymentDetails data;
}
