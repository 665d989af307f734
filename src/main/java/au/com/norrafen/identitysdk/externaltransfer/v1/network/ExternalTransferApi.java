/*
 * Retrofit interface for the transfer endpoint: one POST whose JSON body is the request object and
 * whose reply is parsed into GetTransferCodeResponse.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1.network;

import au.com.norrafen.identitysdk.externaltransfer.v1.network.request.GetTransferCodeRequest;
import au.com.norrafen.identitysdk.externaltransfer.v1.network.response.GetTransferCodeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

 public interface ExternalTransferApi {

  /**
   * The leading slash makes the path absolute, so Retrofit resolves it against the host of the
   * base URL and drops any path segment that base URL carries.
   */
  @POST("/v1/contactcntr/transfer/access_code")
  Call<GetTransferCodeResponse> getTransferCode(@Body GetTransferCodeRequest getTransferCodeRequest);
}
