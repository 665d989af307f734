/*
 * Retrofit declaration of a HEAD request to a URL given on each call, so only status and headers
 * come back.
 */
package au.com.norrafen.coreSdk.network.retrofit;

import retrofit2.Call;
import retrofit2.http.HEAD;
import retrofit2.http.Url;

public interface NetworkUtilsApi {
    @HEAD
    Call<Void> getResourceHeader(@Url String url);
}
