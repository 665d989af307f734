/*
 * Retrofit declaration of the single loan-modification endpoint. accountId fills the path and
 * accountToken is sent as a query parameter, so id A1 with token T9 gives GET
 * /v1/cohomelend/accounts/A1/loanmods?accountToken=T9.
 */
package au.com.norrafen.accountssdk.loanmodification.network;

import au.com.norrafen.accountssdk.loanmodification.network.response.loanmodstypes.v2.HomeLoanModificationOptionsOutput;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoanModsApi {

    @GET("/v1/cohomelend/accounts/{accountId}/loanmods")
    Call<HomeLoanModificationOptionsOutput> retrieveHomeLoanModificationModOptions(@Path("accountId") String accountId, @Query("accountToken") String accountToken);

}
