/*
 * Retrofit declaration of the ESG identity endpoints: login, soft token registration and
 * activation, logout, and a heartbeat sent to any URL. Login, registration and activation each
 * have a plain form and a WithSecurityHeader form, which adds the X-acf-sensor-data header to the
 * same path and verb. Paths are relative to the base URL of the Retrofit instance that creates the
 * interface.
 */
package au.com.norrafen.connect.sdk.identity.network.retrofit;

import au.com.norrafen.connect.sdk.identity.network.request.ActivateTokenRequestBody;
import au.com.norrafen.connect.sdk.identity.network.request.LoginRequestBody;
import au.com.norrafen.connect.sdk.identity.network.request.RegisterTokenRequestBody;
import au.com.norrafen.connect.sdk.identity.network.response.EsgLoginResponse;
import au.com.norrafen.connect.sdk.identity.network.response.RegisterTokenResponse;
import au.com.norrafen.coreSdk.api.NabResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * The API service for NabConnect Identity ESG
 */
public interface IdentityEsgApi {

    @GET
    Call<ResponseBody> heartbeat(@Header("Authorization") String authHeader,
                                 @Url String url);

    @POST("init/auth?v=4")
    Call<EsgLoginResponse> login(@Body LoginRequestBody loginRequestBody);

    @POST("init/auth?v=4")
    Call<EsgLoginResponse> loginV4WithSecurityHeader(@Body LoginRequestBody loginRequestBody,
                                                     @Header("X-acf-sensor-data") String sensorDataHeader);

    /**
     * Registration uses PUT and activation uses POST on the same path, so the verb alone selects
     * the operation.
     */
    @PUT("init/token/registration?v=1")
    Call<RegisterTokenResponse> registerSoftToken(@Body RegisterTokenRequestBody registerTokenRequestBody);

    @POST("init/token/registration?v=1")
    Call<NabResponse> activateSoftToken(@Body ActivateTokenRequestBody activateTokenRequestBody);

    @PUT("init/token/registration?v=1")
    Call<RegisterTokenResponse> registerSoftTokenWithSecurityHeader(
            @Body RegisterTokenRequestBody registerTokenRequestBody,
            @Header("X-acf-sensor-data") String sensorDataHeader);

    @POST("init/token/registration?v=1")
    Call<NabResponse> activateSoftTokenWithSecurityHeader(
            @Body ActivateTokenRequestBody activateTokenRequestBody,
            @Header("X-acf-sensor-data") String sensorDataHeader);

    @DELETE("init/auth?v=1")
    Call<NabResponse> logout(@Header("Authorization") String authHeader);

}
