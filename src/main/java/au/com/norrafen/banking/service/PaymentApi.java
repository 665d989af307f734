/*
 * Retrofit declarations for two banking POST endpoints. Both put the line of business in the {lob}
 * path segment and fix the API version in the query string.
 */
package au.com.norrafen.banking.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import au.com.norrafen.request.alias.AliasLookup;
import au.com.norrafen.request.alias.PaymentAliasRequest;
import au.com.norrafen.banking.paymentalias.PaymentAliasSearchResponse;
import au.com.norrafen.banking.paymentmethods.PaymentMethodTypesResponse;

public interface PaymentApi{

  /**
   * Looks up a payee by payment alias.
   *
   * @param aliasLookup search request
   */
  @POST("/banking/{lob}/search/paymentAlias?v=2")
  Call<PaymentAliasSearchResponse> searchPaymentAlias(@Path("lob") String lineOfBusiness, @Body AliasLookup aliasLookup);

  /**
   * Used by createPayment, which builds the PaymentAliasRequest and maps the result with a
   * StatementMapper, without caching.
   */
  @POST("/banking/{lob}/payment/method/types?v=3")
  Call<PaymentMethodTypesResponse> getPaymentMethodTypes(@Path("lob") String lineOfBusiness, @Body PaymentAliasRequest paymentAliasRequest);


}
