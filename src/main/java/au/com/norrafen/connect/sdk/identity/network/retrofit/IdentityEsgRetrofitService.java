/*
 * Implements IdentityEsgService by building request bodies, sending them through the
 * IdentityEsgApi proxy, and turning each Retrofit call into a NabError result with a call executor
 * and a mapper. initialize must run before any request method, because the proxy field is set only
 * there; a request made earlier throws a NullPointerException. Both login methods go through
 * NabConnectRetrofitCallExecutor with EsgLoginMapper. Token registration goes through
 * RetrofitCallExecutor with TokenRegistrationMapper. Logout, heartbeat and activation go through
 * RetrofitCallExecutor with VoidDomainMapper, so their results hold no payload.
 */
package au.com.norrafen.connect.sdk.identity.network.retrofit;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.core.network.mappers.VoidDomainMapper;
import au.com.norrafen.connect.sdk.core.network.retrofit.NabConnectRetrofitCallExecutor;
import au.com.norrafen.connect.sdk.identity.IdentityEsgService;
import au.com.norrafen.connect.sdk.identity.domain.EsgLoginResult;
import au.com.norrafen.connect.sdk.identity.domain.TokenRegistration;
import au.com.norrafen.connect.sdk.identity.network.mappers.EsgLoginMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.TokenRegistrationMapper;
import au.com.norrafen.connect.sdk.identity.network.request.ActivateTokenRequestBody;
import au.com.norrafen.connect.sdk.identity.network.request.LoginRequestBody;
import au.com.norrafen.connect.sdk.identity.network.request.RegisterTokenRequestBody;
import au.com.norrafen.connect.sdk.identity.network.response.EsgLoginResponse;
import au.com.norrafen.connect.sdk.identity.network.response.RegisterTokenResponse;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Nab Identity service for interacting with ESG: login, logout, heartbeat and soft token
 * registration and activation.
 */
public class IdentityEsgRetrofitService extends BaseRetrofitService implements IdentityEsgService {

    /**
     * Struct type sent in every login body, for both plain and security-header login.
     */
    private static final String INIT_AUTH_STRUCT_TYPE = "token";
    /**
     * The two mappers are created once in the constructor and reused for every call, whereas a new
     * VoidDomainMapper is made for each call.
     */
    private final TokenRegistrationMapper mTokenRegistrationMapper;
    private final EsgLoginMapper mEsgLoginMapper;
    /**
     * Not final because it can be built only after initialize obtains the Retrofit instance; it
     * stays null until then.
     */
    private IdentityEsgApi mEsgIdentityApi;

    public IdentityEsgRetrofitService(SdkBuilder<IdentityEsgService> builder) {
        super(builder);
        mEsgLoginMapper = new EsgLoginMapper();
        mTokenRegistrationMapper = new TokenRegistrationMapper();
    }

    @Override
    public void initialize() {
        // Runs the base setup before getRetrofit is used to create the API proxy.
        super.initialize();

        mEsgIdentityApi = getRetrofit()
                .create(IdentityEsgApi.class);
    }

    @Override
    public NabError<Void> heartbeat(String url, String authHeaderValue) {
        // Argument order differs from the interface, which takes the auth header first and the URL
        // second.
        Call<ResponseBody> call = mEsgIdentityApi
                .heartbeat(authHeaderValue, url);
        // A fresh executor is built for each call with the current Retrofit instance;
        // VoidDomainMapper yields a Void result, so callers only look at the error side.
        return new RetrofitCallExecutor<>(
                getRetrofit(),
                new VoidDomainMapper())
                .execute(call);
    }

    @Override
    public NabError<Void> logout(@NonNull String authHeaderValue) {
        Call<NabResponse> call = mEsgIdentityApi
                .logout(authHeaderValue);
        return new RetrofitCallExecutor<>(
                getRetrofit(),
                new VoidDomainMapper())
                .execute(call);
    }

    @Override
    public NabError<EsgLoginResult> login(String loginData) {
        // Brand and line of business come from the base service, so every login body carries them
        // alongside the caller's login data.
        LoginRequestBody body =
                new LoginRequestBody(
                        getBrand(),
                        getLineOfBusiness(),
                        INIT_AUTH_STRUCT_TYPE,
                        loginData);
        Call<EsgLoginResponse> call = mEsgIdentityApi.login(body);
        // The two login methods are the only ones here that use NabConnectRetrofitCallExecutor;
        // the shared EsgLoginMapper turns EsgLoginResponse into EsgLoginResult.
        return new NabConnectRetrofitCallExecutor<>(
                getRetrofit(),
                mEsgLoginMapper)
                .execute(call);

    }

    @Override
    public NabError<EsgLoginResult> loginV4WithSecurityHeader(final String loginData,
                                                              final String sensorDataHeader) {
        LoginRequestBody body =
                new LoginRequestBody(
                        getBrand(),
                        getLineOfBusiness(),
                        INIT_AUTH_STRUCT_TYPE,
                        loginData);
        // The body matches plain login; only the sensor data header is added.
        Call<EsgLoginResponse> call = mEsgIdentityApi.loginV4WithSecurityHeader(body, sensorDataHeader);
        return new NabConnectRetrofitCallExecutor<>(
                getRetrofit(),
                mEsgLoginMapper)
                .execute(call);
    }

    @Override
    public NabError<TokenRegistration> registerSoftToken(
            String name,
            String pks,
            String serverTime,
            String authToken) {
        // The four arguments go into the body unchanged, so authToken travels in the body rather
        // than in an Authorization header.
        RegisterTokenRequestBody body =
                new RegisterTokenRequestBody(
                        name,
                        pks,
                        serverTime,
                        authToken);
        Call<RegisterTokenResponse> call = mEsgIdentityApi.registerSoftToken(body);
        // TokenRegistrationMapper maps RegisterTokenResponse to TokenRegistration.
        return new RetrofitCallExecutor<>(
                getRetrofit(),
                mTokenRegistrationMapper)
                .execute(call);
    }

    @Override
    public NabError<Void> activateSoftToken(String name, String pks) {
        ActivateTokenRequestBody body =
                new ActivateTokenRequestBody(
                        name,
                        pks);
        // Activation sends only name and pks, and its NabResponse is mapped to Void.
        Call<NabResponse> call = mEsgIdentityApi.activateSoftToken(body);
        return new RetrofitCallExecutor<>(
                getRetrofit(),
                new VoidDomainMapper())
                .execute(call);
    }

    @Override
    public NabError<TokenRegistration> registerSoftTokenWithSecurityHeader(String name,
                                                                           String pks,
                                                                           String serverTime,
                                                                           String authToken,
                                                                           String sensorDataHeader) {
        RegisterTokenRequestBody body =
                new RegisterTokenRequestBody(
                        name,
                        pks,
                        serverTime,
                        authToken);
        Call<RegisterTokenResponse> call = mEsgIdentityApi.registerSoftTokenWithSecurityHeader(body, sensorDataHeader);
        return new RetrofitCallExecutor<>(
                getRetrofit(),
                mTokenRegistrationMapper)
                .execute(call);
    }

    @Override
    public NabError<Void> activateSoftTokenWithSecurityHeader(String name, String pks, String sensorDataHeader) {
        ActivateTokenRequestBody body =
                new ActivateTokenRequestBody(
                        name,
                        pks);
        Call<NabResponse> call = mEsgIdentityApi.activateSoftTokenWithSecurityHeader(body, sensorDataHeader);
        return new RetrofitCallExecutor<>(
                getRetrofit(),
                new VoidDomainMapper())
                .execute(call);
    }

    /**
     * Left empty, so this service adds no cache policies of its own.
     */
    @Override
    public void applyCachePolicies() { /* no op */ }
}
