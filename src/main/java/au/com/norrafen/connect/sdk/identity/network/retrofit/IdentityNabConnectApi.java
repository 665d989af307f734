/*
 * Retrofit declaration of the NabConnect identity endpoints: form login with HTML responses read
 * as jsoup Documents, user profile and config, global config lookups, heartbeat data, several
 * logout calls, and the esg-auth token call. The authenticate calls post a struts form token, the
 * user id and the password as form fields, plus any extra fields from a map. Two deprecated calls
 * return Void, so their response bodies are discarded.
 */
package au.com.norrafen.connect.sdk.identity.network.retrofit;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.identity.network.request.SessionSigningTokenRequest;
import au.com.norrafen.connect.sdk.identity.network.response.AuthToken;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigApiResponse;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigListV2ApiResponse;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigV2ApiResponse;
import au.com.norrafen.connect.sdk.identity.network.response.Permissions;
import au.com.norrafen.connect.sdk.identity.network.response.RawHeartbeatListResponse;
import au.com.norrafen.connect.sdk.identity.network.response.UserConfigApiResponse;
import au.com.norrafen.coreSdk.api.NabResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The API service for NabConnect Identity.
 */
public interface IdentityNabConnectApi {

    /**
     * Header name for the XSRF token; getSessionSigningToken spells the same name as a literal in
     * its annotation.
     */
    String X_XSRF_TOKEN = "X-XSRF-TOKEN";

    @GET("auth/nabclogin/login.do?TAM_OP=login")
    Call<Document> getLoginPage();

    @POST("auth/nabclogin/authenticate.do")
    @FormUrlEncoded
    Call<Document> authenticate(@Field("org.apache.struts.taglib.html.TOKEN") String token,
                                @Field("value(userId)") String userid,
                                @Field("value(password)") String password,
                                @FieldMap Map<String, String> data);

    @POST("auth/nabclogin/authenticate.do")
    @FormUrlEncoded
    Call<Document> authenticateWithSecurityHeader(@Field("org.apache.struts.taglib.html.TOKEN") String token,
                                                  @Field("value(userId)") String userid,
                                                  @Field("value(password)") String password,
                                                  @FieldMap Map<String, String> data,
                                                  @Header("X-acf-sensor-data") String sensorDataHeader);

    /**
     * Wrapped in ConnectApiResponse, unlike the bare Gson types returned by the config-service and
     * esg-auth calls.
     */
    @GET("nabc/appGlobal/spa/userProfile")
    Call<ConnectApiResponse<Permissions>> getUserPermissionData();

    /**
     * Sent as a query parameter, e.g. getUserConfig(3) requests getUserConfig?pageViewEnumId=3.
     */
    @GET("nabc/appGlobal/spa/getUserConfig")
    Call<ConnectApiResponse<UserConfigApiResponse>> getUserConfig(
            @Query("pageViewEnumId") int pageViewEnumId);

    @GET
    Call<ResponseBody> callHeartbeatApi(@Url String url);

    /**
     * Three logout calls here reach different session paths without headers; nabcUserServiceLogout
     * is the only logout that passes an Authorization header.
     */
    @GET("postauth/nabcontext/ibm_security_logout")
    Call<Document> ibmSecurityLogout();

    @GET("postauth/nabcontext/logoff.do")
    Call<Document> nabcSessionLogout();

    @GET("nabc/appPayments/logout")
    Call<Document> paymentSessionLogout();

    /**
     * The leading slash makes this path absolute, so Retrofit resolves it from the host root and
     * drops any path segment in the base URL.
     */
    @GET("/nabc/nabc-user-service/users/logout")
    Call<NabResponse> nabcUserServiceLogout(@Header("Authorization") String authHeader);

    /**
     * Gets all global config items.
     *
     * @return A {@link GlobalConfigListV2ApiResponse} holding one {@link GlobalConfigV2ApiResponse} per item.
     */
    @GET("nabc/nabc-config-service/configuration/global")
    Call<GlobalConfigListV2ApiResponse> getGlobalConfigListV2();

    /**
     * Gets a single global config item.
     *
     * @param configName The global config key you wish to get data for.
     * @return A {@link GlobalConfigV2ApiResponse} mapped Object for the given key.
     */
    @Deprecated
    @GET("nabc/nabc-config-service/configuration/global/{configName}")
    Call<GlobalConfigV2ApiResponse> getGlobalConfigV2(@Path("configName") String configName);

    @Deprecated
    @POST("nabc/appGlobal/spa/globalConfig")
    Call<ConnectApiResponse<GlobalConfigApiResponse>> getGlobalConfig(@Body String[] configKeys);

    @Deprecated
    @GET("nabc/nabc-session-service/healthcheck")
    Call<Void> logonHealthCheck();

    /**
     * Returns Void, so the body is not parsed; the XSRF token goes in a header and the request
     * object is sent as the body.
     */
    @Deprecated
    @POST("nabc/nabc-session-service/session/signingTokens?v=1")
    Call<Void> getSessionSigningToken(@Header("X-XSRF-TOKEN") String xsrfToken, @Body SessionSigningTokenRequest request);

    /**
     * The response is read into RawHeartbeatListResponse even though the path ends in .html.
     */
    @GET("nabc/appGlobal/spa/gbl/resourceBundle/heartbeat.html")
    Call<RawHeartbeatListResponse> getHeartbeatData();

    /**
     * Both esg-auth calls hit the same path and differ only in the added sensor data header.
     */
    @GET("nabc/nabcAuth/init/esg-auth")
    Call<AuthToken> esgAuthentication();

    @GET("nabc/nabcAuth/init/esg-auth")
    Call<AuthToken> esgAuthenticationWithSecurityHeader(@Header("X-acf-sensor-data") String sensorDataHeader);
}
