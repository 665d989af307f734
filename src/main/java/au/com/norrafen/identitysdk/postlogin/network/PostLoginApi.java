/*
 * Retrofit declaration of the GET request that fetches post-login data from the mobile post-login
 * path.
 */
package au.com.norrafen.identitysdk.postlogin.network;

import au.com.norrafen.identitysdk.postlogin.network.response.PostLoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PostLoginApi {

    @GET("/v1/mobile/post-login")
    Call<PostLoginResponse> getPostLoginData();
}
