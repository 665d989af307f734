/*
 * Retrofit declarations for the identity provider's endpoints; each method returns an unexecuted
 * Call that AuthServiceImpl hands to its executor. Four methods post to the same token path and
 * differ only in body type or in taking extra headers.
 */
package au.com.norrafen.identitysdk.idpauth.network;

import au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2.OAuthChallengeRequestBody;
import au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2.OAuthChallengeResponse;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.AuthRequestBody;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.AuthResponse;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.ResetUserRequestBody;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.UsernameOTPRequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AuthApi {

    @POST("/v1/idp/oauth/token")
    Call<AuthResponse> getAnonymousAuthToken(@Body AuthRequestBody body);

    @POST("/v1/idp/oauth/token")
    Call<AuthResponse> getUsernameOTPAuthToken(@Body UsernameOTPRequestBody body);

    @POST("/v1/idp/oauth/token")
    Call<AuthResponse> getUsernameOTPAuthToken(@Body UsernameOTPRequestBody body, @HeaderMap Map<String, String> headerMap);

    @POST("/v2/idp/oauth/challenge")
    Call<OAuthChallengeResponse> getOAuthOTPChallenge(@Body OAuthChallengeRequestBody body, @HeaderMap Map<String, String> headerMap);

    /**
     * The response body is read as a plain Object; AuthServiceImpl maps it to a Boolean.
     */
    @POST("/v1/idp/token")
    Call<Object> resetUserChallenge(@Body ResetUserRequestBody body, @HeaderMap Map<String, String> headerMap);

    @POST("/v1/idp/oauth/token")
    Call<AuthResponse> getTokenExchange(@Body AuthRequestBody body);
}
