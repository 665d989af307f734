/*
 * A NabResponse whose data field wraps the PaymentMethodTypes list.
 */
package au.com.norrafen.banking.paymentmethods;

import au.com.norrafen.coreSdk.api.NabResponse;

public class PaymentMethodTypesResponse extends NabResponse {
  public PaymentMethodTypes data;
}
