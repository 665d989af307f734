/*
 * Declares one Retrofit GET call. Each returned Call can run only once, so a new request needs a
 * new getPaymentLimits() call.
 */
package au.com.norrafen.identity.paymentlimits.network;

import au.com.norrafen.identitysdk.paymentlimits.network.response.PaymentLimitsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The payment limits microservice; the leading slash resolves the path against the host root.
 */
public interface PaymentLimitsApi {

    @GET("/v1/payments/limits")
    Call<PaymentLimitsResponse> getPaymentLimits();
}
