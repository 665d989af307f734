/*
 * Retrofit declaration that fetches bank information, with the BSB put into the {id} path segment.
 */
package au.com.norrafen.banking.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import au.com.norrafen.banking.bankinfo.BankInfoResponse;

public interface BankInfoApi {
  @GET("/info/bank/{id}?v=1")
  Call<BankInfoResponse> getBankInfo(@Path("id") final String bsb);
}
