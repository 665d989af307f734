/*
 * The NabResponse returned by searchPaymentAlias, with the matched PayeeDetails held in the alias
 * field of a nested SearchResult.
 */
package au.com.norrafen.banking.paymentalias;

import au.com.norrafen.model.payee.details.PayeeDetails;
import au.com.norrafen.coreSdk.api.NabResponse;

public class PaymentAliasSearchResponse extends NabResponse {
  public SearchResult result;

  public static final class SearchResult{
    public PayeeDetails alias;
  }
}
