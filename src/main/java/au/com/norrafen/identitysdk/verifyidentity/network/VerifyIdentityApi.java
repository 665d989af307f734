/*
 * Retrofit definition of the GET request for the verification URL, whose body is parsed into a
 * VerificationUrlResponse.
 */
package au.com.norrafen.identitysdk.verifyidentity.network;

import au.com.norrafen.identitysdk.verifyidentity.network.response.VerificationUrlResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VerifyIdentityApi {
    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL,
     * ignoring any path in the base URL.
     */
    @GET("/v1/fincrimekyc/remediation/verificationURL")
    Call<VerificationUrlResponse> getVerificationUrl();
}
