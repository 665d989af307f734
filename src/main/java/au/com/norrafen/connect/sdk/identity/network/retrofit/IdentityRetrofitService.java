/*
 * Implements the identity service over Retrofit: a two-step form login and a multi-endpoint
 * logout, a token exchange that feeds a separate ESG service, and cached reads of permissions,
 * heartbeat data and user and global configs. The Retrofit API is created in initialize, so every
 * request method depends on initialize having run first. Login and logout share the cookie jar and
 * host interceptor taken from the builder: login clears the jar, points the interceptor at the
 * host that served the login page, then posts credentials, and logout ends several sessions before
 * clearing the jar. Most cached reads follow one pattern: build a request key from the domain
 * class name, read cached objects under it, and go to the network through a caching executor only
 * when a request is due or nothing is cached. Soft-token, ESG heartbeat and ESG logout work is
 * handed straight to the injected ESG service.
 */
package au.com.norrafen.connect.sdk.identity.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.core.network.mappers.VoidDomainMapper;
import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.core.network.retrofit.NabConnectBaseRetrofitService;
import au.com.norrafen.connect.sdk.core.network.retrofit.NabConnectRetrofitCachedCallExecutor;
import au.com.norrafen.connect.sdk.core.network.retrofit.NabConnectRetrofitCallExecutor;
import au.com.norrafen.connect.sdk.identity.IdentityEsgService;
import au.com.norrafen.connect.sdk.identity.IdentitySdkBuilder;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.AccountSummaryConfig;
import au.com.norrafen.connect.sdk.identity.domain.AuthenticateException;
import au.com.norrafen.connect.sdk.identity.domain.AuthenticateResult;
import au.com.norrafen.connect.sdk.identity.domain.CreateDomesticPaymentConfig;
import au.com.norrafen.connect.sdk.identity.domain.EsgLoginResult;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfigV2;
import au.com.norrafen.connect.sdk.identity.domain.HeartbeatData;
import au.com.norrafen.connect.sdk.identity.domain.LoginPageResult;
import au.com.norrafen.connect.sdk.identity.domain.PaymentRegisterConfig;
import au.com.norrafen.connect.sdk.identity.domain.SessionSigningHealthCheck;
import au.com.norrafen.connect.sdk.identity.domain.SessionSigningToken;
import au.com.norrafen.connect.sdk.identity.domain.TokenRegistration;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.connect.sdk.identity.network.mappers.ApiListMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.GlobalConfigListV2Mapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.GlobalConfigMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.GlobalConfigV2Mapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.LoginPageMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.NabConnectAuthenticateMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.NabConnectEsgLoginMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.PermissionResponseMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.SessionSigningHealthCheckMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.UserAccountSummaryConfigMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.UserCreateDomesticPaymentConfigMapper;
import au.com.norrafen.connect.sdk.identity.network.mappers.UserPaymentRegisterConfigMapper;
import au.com.norrafen.connect.sdk.identity.network.request.GlobalConfigOption;
import au.com.norrafen.connect.sdk.identity.network.request.SessionSigningTokenRequest;
import au.com.norrafen.connect.sdk.identity.network.response.AuthToken;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigApiResponse;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigListV2ApiResponse;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigV2ApiResponse;
import au.com.norrafen.connect.sdk.identity.network.response.Permissions;
import au.com.norrafen.connect.sdk.identity.network.response.RawHeartbeatListResponse;
import au.com.norrafen.connect.sdk.identity.network.response.UserConfigApiResponse;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.CachePolicy;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.caching.RequestInfo;
import au.com.norrafen.coreSdk.operation.OperationStore;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitResultCachedCallExecutor;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.jsoup.nodes.Document;

import retrofit2.Call;

/**
 * Combines the base Retrofit plumbing (retrofit instance, cache manager, operation store) with the
 * identity API; most public methods block on their HTTP calls and return a NabError or ApiResult.
 */
public class IdentityRetrofitService extends NabConnectBaseRetrofitService implements IdentityService {

    /**
     * Package-private, so other classes in this package can refer to the same header name.
     */
    static final String SENSOR_DATA_HEADER_NAME = "X-acf-sensor-data";

    /**
     * Matched with contains, not equals, so any cookie whose name includes this text counts as the
     * signing-token cookie.
     */
    private static final String SESSION_SERVICE_SIGNING_TOKEN = "session-service-signing-token";
    /**
     * Extra form fields added to every authenticate request, filled once by the static block below
     * and shared by all instances; nothing in this class changes them afterwards.
     */
    private static final Map<String, String> DEFAULT_AUTHENTICATE_FIELDS = new HashMap<>();

    static {
        DEFAULT_AUTHENTICATE_FIELDS.put("value(siteContext)", "mobile");
        DEFAULT_AUTHENTICATE_FIELDS.put("value(loginButton)", "Login");
    }

    /**
     * Type codes for the single user-config endpoint; each code is paired below with its own
     * mapper and cache class, so the same call yields three separate cached configs.
     */
    private static final int USER_ACCOUNT_SUMMARY_CONFIG_ENUM = 1;
    private static final int USER_CREATE_DOMESTIC_PAYMENT_CONFIG_ENUM = 5;
    private static final int PAYMENT_REGISTER_CONFIG_ENUM = 8;

    /**
     * Each policy is keyed by a domain class and its fully qualified name; the RequestInfo objects
     * built in the getters use that same name, which ties cache reads to these policies.
     */
    private static final CachePolicyInfo CACHE_POLICY_INFO_HEARTBEAT = new CachePolicyInfo(HeartbeatData.class, HeartbeatData.class.getName());
    private static final CachePolicyInfo CACHE_POLICY_INFO_USER_PERMISSIONS = new CachePolicyInfo(UserPermissions.class, UserPermissions.class.getName());
    private static final CachePolicyInfo CACHE_POLICY_INFO_USER_ACCOUNT_SUMMARY_CONFIG = new CachePolicyInfo(AccountSummaryConfig.class, AccountSummaryConfig.class.getName());
    private static final CachePolicyInfo CACHE_POLICY_INFO_USER_CREATE_DOMESTIC_PAYMENT_CONFIG = new CachePolicyInfo(CreateDomesticPaymentConfig.class, CreateDomesticPaymentConfig.class.getName());
    private static final CachePolicyInfo CACHE_POLICY_INFO_USER_PAYMENT_REGISTER_CONFIG = new CachePolicyInfo(PaymentRegisterConfig.class, PaymentRegisterConfig.class.getName());
    private static final CachePolicyInfo CACHE_POLICY_INFO_GLOBAL_CONFIG = new CachePolicyInfo(GlobalConfig.class, GlobalConfig.class.getName());

    /**
     * Not final because it can only be built once the base class has a Retrofit instance; it stays
     * null until initialize runs.
     */
    private IdentityNabConnectApi mIdentityApi;
    private final IdentityEsgService mIdentityEsgService;
    /**
     * Cleared at the start of each login and at the end of logout, and searched by
     * getSessionSigningToken for the signing-token cookie.
     */
    private final HashMapCookieJar mCookieJar;
    /**
     * Its baseUrl is overwritten during login with the URL the login page came from.
     */
    private final MutableHostInterceptor mMutableHostInterceptor;

    public IdentityRetrofitService(IdentitySdkBuilder builder, IdentityEsgService identityEsgService) {
        super(builder);
        mIdentityEsgService = identityEsgService;
        mCookieJar = builder.getCookieJar();
        mMutableHostInterceptor = builder.getMutableHostInterceptor();
    }

    @Override
    public void initialize() {
        // Must run before create so getRetrofit returns the configured instance.
        super.initialize();
        mIdentityApi = getRetrofit().create(IdentityNabConnectApi.class);
    }

    @Override
    public void applyCachePolicies() {
        // Every cached type is kept forever; stale data is dropped only through the invalidate
        // methods in this class, or when a getter finds its cache empty.
        addCachePolicy(CACHE_POLICY_INFO_HEARTBEAT, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_USER_PERMISSIONS, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_USER_ACCOUNT_SUMMARY_CONFIG, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_USER_CREATE_DOMESTIC_PAYMENT_CONFIG, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_GLOBAL_CONFIG, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_USER_PAYMENT_REGISTER_CONFIG, new CachePolicy.Forever());
    }

    @Override
    public <T> OperationStore.Operation<T> registerOperation(NabListener<T> listener) {
        // Passes straight through to the base implementation.
        return super.registerOperation(listener);
    }

    private void resetCookies() {
        mCookieJar.clearCookies();
    }

    @Override
    public NabError<Void> login(String username, String password) {
        // A null header makes internalLogin pick the plain authenticate call.
        return internalLogin(username, password, null);
    }

    @Override
    public NabError<Void> login(String username, String password,  @NonNull String securityHeader) {
        // An empty header is treated the same as null by internalLogin, despite the NonNull
        // marker.
        return internalLogin(username, password, securityHeader);
    }

    @Override
    protected void configureOkHttpClient(OkHttpClient.Builder httpClientBuilder) {
        super.configureOkHttpClient(httpClientBuilder);
        // Added as a network interceptor, so OkHttp runs it for every request that actually goes
        // over the wire, including redirects, after the base configuration is applied.
        httpClientBuilder.addNetworkInterceptor(new SensorDataHeaderNetworkInterceptor());
    }

    @Override
    public NabError<Void> logout() {
        // Three logouts run in a fixed order: payment session, then nabcLogout, then
        // ibmSecurityLogout. Only the payment-session result is returned; the other two results
        // are dropped, so a failure in either goes unreported.
        Call<Document> call = mIdentityApi.paymentSessionLogout();
        NabError<Void> paymentLogoutResult = new NabConnectRetrofitCallExecutor<Document, Void>(getRetrofit()).execute(call);

        nabcLogout();
        ibmSecurityLogout();

        // Cookies are cleared only after all three requests, so each of them is sent while the
        // session cookies are still in the jar.
        resetCookies();
        return paymentLogoutResult;
    }

    private NabError<Void> nabcLogout() {
        Call<Document> call = mIdentityApi.nabcSessionLogout();
        return new NabConnectRetrofitCallExecutor<Document, Void>(getRetrofit()).execute(call);
    }

    private NabError<Void> ibmSecurityLogout() {
        Call<Document> call = mIdentityApi.ibmSecurityLogout();
        return new NabConnectRetrofitCallExecutor<Document, Void>(getRetrofit()).execute(call);
    }

    @Override
    public NabError<Void> logoutV2(@NonNull final String userId) {
        // Both logouts always run, even if the first fails. The first result takes priority: if
        // nabcUserServiceLogout fails with a 500 and the ESG logout succeeds, the 500 error is
        // returned; only when the first succeeds is the ESG result returned.
        NabError<Void> nabcLogoutResult = new NabConnectRetrofitCallExecutor<NabResponse, Void>(getRetrofit()).execute(mIdentityApi.nabcUserServiceLogout(userId));
        NabError<Void> esgLogoutResult = mIdentityEsgService.logout(userId);

        if (!nabcLogoutResult.isSuccess()) {
            return nabcLogoutResult;
        } else {
            return esgLogoutResult;
        }
    }

    @Override
    public NabError<UserPermissions> getUserPermissions() {
        // Uses the class name for both parts of the key, matching
        // CACHE_POLICY_INFO_USER_PERMISSIONS.
        final RequestInfo requestInfo = new RequestInfo(UserPermissions.class.getName(), UserPermissions.class.getName());
        final List<UserPermissions> cachedPermissions = getCachedObjects(new CacheMapper<UserPermissions>(), UserPermissions.class, requestInfo);
        // Goes to the network when the base class reports the cached entry as due, or when nothing
        // is cached. The caching executor maps the response and stores it under the same class and
        // key, so the next call can be answered from the cache.
        if (shouldMakeRequest(UserPermissions.class, requestInfo) || CollectionUtils.isEmpty(cachedPermissions)) {
            Call<ConnectApiResponse<Permissions>> call = mIdentityApi.getUserPermissionData();
            return new NabConnectRetrofitCachedCallExecutor<ConnectApiResponse<Permissions>, UserPermissions>(
                getRetrofit(),
                new PermissionResponseMapper(),
                getCacheManager(),
                UserPermissions.class,
                UserPermissions.class.getName(),
                UserPermissions.class.getName()).execute(call);
        }
        // Cache hit: no request is made and the cached permissions are wrapped as the result.
        return returnSingleCacheValue(cachedPermissions);
    }

    @VisibleForTesting
    static String fixApiUriPrefix(String apiUri) {
        if (!apiUri.startsWith("nabc/") && !apiUri.startsWith("/nabc/")) {
            if (apiUri.charAt(0) == '/') {
                apiUri = "nabc" + apiUri;
            } else {
                apiUri = "nabc/" + apiUri;
            }
        }
        return apiUri;
    }

    @Override
    public NabError<Void> heartbeat(String apiUri) {
        apiUri = fixApiUriPrefix(apiUri);
        // The fixed path is sent to callHeartbeatApi, and the VoidDomainMapper ignores the body,
        // so only the success or error status matters.
        Call<ResponseBody> call = mIdentityApi.callHeartbeatApi(apiUri);
        return new NabConnectRetrofitCallExecutor<>(getRetrofit(), new VoidDomainMapper()).execute(call);
    }

    @Override
    public NabError<Void> esgHeartbeat(String userId, String tokenName) {
        // ESG heartbeats go straight to the ESG service; nothing here touches cookies or the
        // cache.
        return mIdentityEsgService.heartbeat(userId, tokenName);
    }

    @Override
    public NabError<HeartbeatData> getHeartbeatData() {
        final RequestInfo requestInfo = new RequestInfo(HeartbeatData.class.getName(), HeartbeatData.class.getName());
        // Follows the same cache-or-fetch pattern as getUserPermissions, keyed on HeartbeatData.
        final List<HeartbeatData> cachedData = getCachedObjects(new CacheMapper<HeartbeatData>(), HeartbeatData.class, requestInfo);

        if (shouldMakeRequest(HeartbeatData.class, requestInfo) || CollectionUtils.isEmpty(cachedData)) {
            Call<RawHeartbeatListResponse> call = mIdentityApi.getHeartbeatData();
            // ApiListMapper turns the raw list response into HeartbeatData before the executor
            // stores it.
            return new NabConnectRetrofitCachedCallExecutor<>(getRetrofit(), new ApiListMapper(), getCacheManager(), HeartbeatData.class, HeartbeatData.class.getName(), HeartbeatData.class.getName()).execute(call);
        }

        return returnSingleCacheValue(cachedData);
    }

    @Override
    public NabError<EsgLoginResult> esgLogin() {
        // Passing null makes esgLoginInternal use the unsigned authentication call and the plain
        // ESG login.
        return esgLoginInternal(null);
    }

    @Override
    public NabError<EsgLoginResult> esgLoginWithSecurityHeader(@NonNull final String securityHeader) {
        return esgLoginInternal(securityHeader);
    }

    @Override
    public NabError<TokenRegistration> registerSoftToken(String userId, String mobile, String tokenName, String lang) {
        // The soft-token methods pass their arguments to the ESG service unchanged.
        return mIdentityEsgService.registerSoftToken(userId, mobile, tokenName, lang);
    }

    @Override
    public NabError<Void> activateSoftToken(String activationCode, String userId) {
        return mIdentityEsgService.activateSoftToken(activationCode, userId);
    }

    @Override
    public NabError<TokenRegistration> registerSoftTokenWithSecurityHeader(String userId, String mobile, String tokenName, String lang, String securityHeader) {
        return mIdentityEsgService.registerSoftTokenWithSecurityHeader(userId, mobile, tokenName, lang, securityHeader);
    }

    @Override
    public NabError<Void> activateSoftTokenWithSecurityHeader(String activationCode, String userId, String securityHeader) {
        return mIdentityEsgService.activateSoftTokenWithSecurityHeader(activationCode, userId, securityHeader);
    }

    @Override
    public NabError<AccountSummaryConfig> getUserAccountSummaryConfig() {
        final RequestInfo requestInfo = new RequestInfo(AccountSummaryConfig.class.getName(), AccountSummaryConfig.class.getName());
        // The three user-config getters call the same getUserConfig endpoint with different type
        // codes. Each one caches under its own class, so fetching or invalidating one leaves the
        // others alone.
        final List<AccountSummaryConfig> cachedConfigs = getCachedObjects(new CacheMapper<AccountSummaryConfig>(), AccountSummaryConfig.class, requestInfo);
        if (shouldMakeRequest(AccountSummaryConfig.class, requestInfo) || CollectionUtils.isEmpty(cachedConfigs)) {
            Call<ConnectApiResponse<UserConfigApiResponse>> call = mIdentityApi.getUserConfig(USER_ACCOUNT_SUMMARY_CONFIG_ENUM);
            return new NabConnectRetrofitCachedCallExecutor<ConnectApiResponse<UserConfigApiResponse>, AccountSummaryConfig>(
                getRetrofit(),
                new UserAccountSummaryConfigMapper(),
                getCacheManager(),
                AccountSummaryConfig.class,
                AccountSummaryConfig.class.getName(),
                AccountSummaryConfig.class.getName()).execute(call);
        } else {
            return returnSingleCacheValue(cachedConfigs);
        }
    }

    @Override
    public NabError<CreateDomesticPaymentConfig> getCreateDomesticPaymentConfig() {
        final RequestInfo requestInfo = new RequestInfo(CreateDomesticPaymentConfig.class.getName(), CreateDomesticPaymentConfig.class.getName());
        final List<CreateDomesticPaymentConfig> cachedConfigs = getCachedObjects(new CacheMapper<CreateDomesticPaymentConfig>(), CreateDomesticPaymentConfig.class, requestInfo);
        if (shouldMakeRequest(CreateDomesticPaymentConfig.class, requestInfo) || CollectionUtils.isEmpty(cachedConfigs)) {
            // Uses type code 5 and UserCreateDomesticPaymentConfigMapper; the result is cached
            // under CreateDomesticPaymentConfig.
            Call<ConnectApiResponse<UserConfigApiResponse>> call = mIdentityApi.getUserConfig(USER_CREATE_DOMESTIC_PAYMENT_CONFIG_ENUM);
            return new NabConnectRetrofitCachedCallExecutor<>(
                getRetrofit(),
                new UserCreateDomesticPaymentConfigMapper(),
                getCacheManager(),
                CreateDomesticPaymentConfig.class,
                CreateDomesticPaymentConfig.class.getName(),
                CreateDomesticPaymentConfig.class.getName()).execute(call);
        } else {
            return returnSingleCacheValue(cachedConfigs);
        }
    }

    @Override
    public NabError<PaymentRegisterConfig> getPaymentRegisterConfig() {
        final RequestInfo requestInfo = new RequestInfo(PaymentRegisterConfig.class.getName(), PaymentRegisterConfig.class.getName());
        final List<PaymentRegisterConfig> cachedConfigs = getCachedObjects(new CacheMapper<PaymentRegisterConfig>(), PaymentRegisterConfig.class, requestInfo);
        if (shouldMakeRequest(PaymentRegisterConfig.class, requestInfo) || CollectionUtils.isEmpty(cachedConfigs)) {
            // Uses type code 8 and UserPaymentRegisterConfigMapper; the result is cached under
            // PaymentRegisterConfig.
            Call<ConnectApiResponse<UserConfigApiResponse>> call = mIdentityApi.getUserConfig(PAYMENT_REGISTER_CONFIG_ENUM);
            return new NabConnectRetrofitCachedCallExecutor<>(
                getRetrofit(),
                new UserPaymentRegisterConfigMapper(),
                getCacheManager(),
                PaymentRegisterConfig.class,
                PaymentRegisterConfig.class.getName(),
                PaymentRegisterConfig.class.getName()).execute(call);
        } else {
            return returnSingleCacheValue(cachedConfigs);
        }
    }

    @Nullable
    @Override
    public CreateDomesticPaymentConfig getCreateDomesticPaymentConfigFromCache() {
        // A cache-only read that never makes a request. It returns the first cached element, or
        // null when nothing is cached.
        final RequestInfo requestInfo = new RequestInfo(CreateDomesticPaymentConfig.class.getName(), CreateDomesticPaymentConfig.class.getName());
        final List<CreateDomesticPaymentConfig> cachedConfigs = getCachedObjects(new CacheMapper<CreateDomesticPaymentConfig>(), CreateDomesticPaymentConfig.class, requestInfo);
        if (CollectionUtils.isNotEmpty(cachedConfigs)) {
            return cachedConfigs.get(0);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public PaymentRegisterConfig getPaymentRegisterConfigFromCache() {
        // A cache-only read, like the one above, that returns null instead of fetching when the
        // cache is empty.
        final RequestInfo requestInfo = new RequestInfo(PaymentRegisterConfig.class.getName(), PaymentRegisterConfig.class.getName());
        final List<PaymentRegisterConfig> cachedConfigs = getCachedObjects(new CacheMapper<PaymentRegisterConfig>(), PaymentRegisterConfig.class, requestInfo);
        if (CollectionUtils.isNotEmpty(cachedConfigs)) {
            return cachedConfigs.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void invalidateUserAccountSummaryConfig() {
        // Removes every cached AccountSummaryConfig, so the next getUserAccountSummaryConfig finds
        // an empty list and fetches again.
        getCacheManager().removeAllDomainModels(AccountSummaryConfig.class);
    }

    @Override
    public void invalidateCreateDomesticPaymentConfigCache() {
        // Clears only CreateDomesticPaymentConfig; the other user configs stay cached.
        getCacheManager().removeAllDomainModels(CreateDomesticPaymentConfig.class);
    }

    @Override
    public void invalidatePaymentRegisterConfigCache() {
        getCacheManager().removeAllDomainModels(PaymentRegisterConfig.class);
    }

    @Override
    @Deprecated
    public NabError<GlobalConfigV2> getGlobalConfigV2(@NonNull GlobalConfigOption globalConfigOption) {
        // Not cached: every call hits the network. The option's string form is passed as the
        // request argument.
        Call<GlobalConfigV2ApiResponse> call = mIdentityApi.getGlobalConfigV2(globalConfigOption.toString());
        return new RetrofitCallExecutor<GlobalConfigV2ApiResponse, GlobalConfigV2>(getRetrofit(), new GlobalConfigV2Mapper()).execute(call);
    }

    @Override
    @Deprecated
    public NabError<GlobalConfig> getGlobalConfig() {
        final RequestInfo requestInfo = new RequestInfo(GlobalConfig.class.getName(), GlobalConfig.class.getName());
        final List<GlobalConfig> cachedConfig = getCachedObjects(new CacheMapper<GlobalConfig>(), GlobalConfig.class, requestInfo);
        if (shouldMakeRequest(GlobalConfig.class, requestInfo) || CollectionUtils.isEmpty(cachedConfig)) {
            // Asks only for the keys GlobalConfigMapper supports, so the mapper gets exactly the
            // keys it knows how to read.
            Call<ConnectApiResponse<GlobalConfigApiResponse>> call = mIdentityApi.getGlobalConfig(GlobalConfigMapper.SUPPORTED_GLOBAL_CONFIG_KEYS);
            return new NabConnectRetrofitCachedCallExecutor<ConnectApiResponse<GlobalConfigApiResponse>, GlobalConfig>(
                getRetrofit(),
                new GlobalConfigMapper(),
                getCacheManager(),
                GlobalConfig.class,
                GlobalConfig.class.getName(),
                GlobalConfig.class.getName()).execute(call);
        } else {
            return returnSingleCacheValue(cachedConfig);
        }
    }


    @Override
    public ApiResult<GlobalConfig> getGlobalConfigV2() {
        // Shares the GlobalConfig cache class and key with the deprecated getGlobalConfig, so a
        // value stored by either one is served by the other, even though they use different
        // endpoints and mappers.
        final RequestInfo requestInfo = new RequestInfo(GlobalConfig.class.getName(), GlobalConfig.class.getName());
        final List<GlobalConfig> cachedConfig = getCachedObjects(new CacheMapper<GlobalConfig>(), GlobalConfig.class, requestInfo);
        if (shouldMakeRequest(GlobalConfig.class, requestInfo) || CollectionUtils.isEmpty(cachedConfig)) {
            Call<GlobalConfigListV2ApiResponse> call = mIdentityApi.getGlobalConfigListV2();
            // The v2 executor returns an ApiResult rather than a NabError, which is why the
            // cache-hit branch below builds one by hand.
            return new RetrofitResultCachedCallExecutor<GlobalConfigListV2ApiResponse, GlobalConfig>(
                getRetrofit(),
                new GlobalConfigListV2Mapper(),
                getCacheManager(),
                GlobalConfig.class,
                GlobalConfig.class.getName(),
                GlobalConfig.class.getName()).execute(call);
        } else {
            GlobalConfig value = null;
            if (!cachedConfig.isEmpty()) {
                value = cachedConfig.get(0);
            }
            // A cache hit is reported as a synthetic 200 result carrying the cached value, with
            // null for the other fields.
            return new ApiResult<>(200, null, value, null);
        }
    }

    @Override
    @Deprecated
    public void invalidateGlobalConfigCache() {
        // Clears the cache used by both global-config getters.
        getCacheManager().removeAllDomainModels(GlobalConfig.class);
    }

    @Override
    @Deprecated
    public NabError<SessionSigningToken> getSessionSigningToken(String tokenId, String securityPin) {

        // Two steps: a health check first supplies a token, then that token is sent with the
        // tokenId and PIN. If the health check fails, its error type, date, status and cause are
        // copied into the result and the second request is never made.
        NabError<SessionSigningHealthCheck> healthCheckResult = getSessionSigningHealthCheck();
        if (healthCheckResult.getErrorType() == NabError.ErrorType.NONE) {
            String token = healthCheckResult.getResponse().token;

            SessionSigningTokenRequest requestBody = new SessionSigningTokenRequest(tokenId, securityPin);
            // The response type is Void, so the signing token cannot come from the body and is
            // read from the cookie jar afterwards.
            Call<Void> call = mIdentityApi.getSessionSigningToken(token, requestBody);
            NabError<Void> signingTokenResult = new NabConnectRetrofitCallExecutor<Void, Void>(getRetrofit(), new VoidDomainMapper()).execute(call);
            NabError.NabErrorBuilder<SessionSigningToken> errorBuilder = new NabError.NabErrorBuilder<>();

            if (signingTokenResult.isSuccess()) {
                // get signing token from cookies
                String sessionServiceSigningToken = null;
                // The first cookie whose name contains the marker and whose value is not blank
                // wins. Its value is trimmed and the cookie is removed from the jar. If no cookie
                // matches, the result is still a success, but with a null token.
                for (Cookie cookie : mCookieJar.getAllCookies()) {
                    final String cookieName = cookie.name();
                    if (cookieName.contains(SESSION_SERVICE_SIGNING_TOKEN)) {
                        if (TextUtils.isNotBlank(cookie.value())) {
                            sessionServiceSigningToken = cookie.value().trim();

                            // delete the signing token cookie
                            mCookieJar.clearCookie(cookieName);
                            break;
                        }
                    }
                }
                errorBuilder.setResponse(new SessionSigningToken(sessionServiceSigningToken)).setErrorType(NabError.ErrorType.NONE);
            } else {
                // The failure copies the executor's error type, server date, HTTP status and
                // cause, with no response.
                errorBuilder.setErrorType(signingTokenResult.getErrorType())
                    .setServerDate(signingTokenResult.getServerDate())
                    .setHttpStatusCode(signingTokenResult.getHttpStatusCode())
                    .setCause(signingTokenResult.getCause());
            }
            return errorBuilder.build();
        } else {
            return new NabError.NabErrorBuilder<SessionSigningToken>()
                .setErrorType(healthCheckResult.getErrorType())
                .setServerDate(healthCheckResult.getServerDate())
                .setHttpStatusCode(healthCheckResult.getHttpStatusCode())
                .setCause(healthCheckResult.getCause())
                .build();
        }
    }

    @Override
    @Deprecated
    public NabError<SessionSigningHealthCheck> getSessionSigningHealthCheck() {
        Call<Void> call = mIdentityApi.logonHealthCheck();
        return new NabConnectRetrofitCallExecutor<Void, SessionSigningHealthCheck>(getRetrofit(), new SessionSigningHealthCheckMapper()).execute(call);
    }

    private NabError<Void> internalLogin(String username, String password, String securityHeader) {
        // Clearing first means the login page request starts a fresh session with no cookies left
        // from an earlier one.
        resetCookies();
        Call<Document> sessionStartCall = mIdentityApi.getLoginPage();
        // Step one: LoginPageMapper extracts the login token and the URL that answered, and both
        // are needed for step two.
        NabError<LoginPageResult> startResult = new NabConnectRetrofitCallExecutor<Document, LoginPageResult>(getRetrofit(), new LoginPageMapper()).execute(sessionStartCall);

        // A transport or HTTP failure in step one is passed through with its status, date and
        // cause.
        if (startResult.getErrorType() != NabError.ErrorType.NONE) {
            return new NabError.NabErrorBuilder<Void>().setErrorType(startResult.getErrorType())
                .setHttpStatusCode(startResult.getHttpStatusCode())
                .setServerDate(startResult.getServerDate())
                .setCause(startResult.getCause())
                .build();
        } else if (startResult.getResponse() == null || TextUtils.isEmpty(startResult.getResponse().getLoginToken())) {
            // token is required
            return new NabError.NabErrorBuilder<Void>().setErrorType(NabError.ErrorType.GENERIC)
                .setCause(new AuthenticateException(AuthenticateException.ERROR_STEP_1))
                .build();
        } else {
            // later requests go to the host the login page was served from
            mMutableHostInterceptor.baseUrl = startResult.getResponse().getResponseHttpUrl();

            // A null or empty header selects the plain authenticate call; anything else adds the
            // header to the request.
            Call<Document> signCheckCall;
            if (securityHeader == null || securityHeader.length() == 0) {
                signCheckCall = mIdentityApi.authenticate(startResult.getResponse().getLoginToken(), username, password, DEFAULT_AUTHENTICATE_FIELDS);
            } else {
                signCheckCall = mIdentityApi.authenticateWithSecurityHeader(startResult.getResponse().getLoginToken(), username, password, DEFAULT_AUTHENTICATE_FIELDS, securityHeader);
            }
            // Step two posts the token, the credentials and DEFAULT_AUTHENTICATE_FIELDS;
            // NabConnectAuthenticateMapper reads the resulting page into an AuthenticateResult.
            NabError<AuthenticateResult> signCheckResult = new NabConnectRetrofitCallExecutor<Document, AuthenticateResult>(getRetrofit(), new NabConnectAuthenticateMapper()).execute(signCheckCall);

            // Checked in order: transport error, then secret-question setup, then the success
            // flag. A page that asks for secret-question setup gets its own error code whatever
            // its success flag says.
            if (signCheckResult.getErrorType() != NabError.ErrorType.NONE) {
                return new NabError.NabErrorBuilder<Void>().setErrorType(signCheckResult.getErrorType())
                    .setHttpStatusCode(signCheckResult.getHttpStatusCode())
                    .setServerDate(signCheckResult.getServerDate())
                    .setCause(signCheckResult.getCause())
                    .build();
            } else if (signCheckResult.getResponse().isSecretQuestionSetupRequired()) {
                return new NabError.NabErrorBuilder<Void>().setErrorType(NabError.ErrorType.GENERIC)
                    .setCause(new AuthenticateException(AuthenticateException.ERROR_SETUP_SECRET_QUESTION_REQUIRED))
                    .build();
            } else if (!signCheckResult.getResponse().isSuccess()) {
                // The request worked but the page did not report success, so the error uses the
                // step-two code instead of an HTTP error.
                return new NabError.NabErrorBuilder<Void>().setErrorType(NabError.ErrorType.GENERIC)
                    .setCause(new AuthenticateException(AuthenticateException.ERROR_STEP_2))
                    .build();
            } else {
                // Success carries no body, only the server date from the authenticate response.
                return new NabError.NabErrorBuilder<Void>().setErrorType(NabError.ErrorType.NONE)
                    .setServerDate(signCheckResult.getServerDate())
                    .build();
            }
        }
    }

    private NabError<EsgLoginResult> esgLoginInternal(@Nullable final String securityHeader) {
        Call<AuthToken> esgAuthenticationCall;
        // An empty header is treated like null, so both lead to the unsigned authentication call.
        if (securityHeader == null || securityHeader.length() == 0) {
            esgAuthenticationCall = mIdentityApi.esgAuthentication();
        } else {
            esgAuthenticationCall = mIdentityApi.esgAuthenticationWithSecurityHeader(securityHeader);
        }
        // NabConnectEsgLoginMapper reduces the AuthToken to a single string, which becomes the
        // credential for the ESG login.
        NabError<String> esgAuthenticationResult = new NabConnectRetrofitCallExecutor<AuthToken, String>(getRetrofit(), new NabConnectEsgLoginMapper()).execute(
            esgAuthenticationCall);

        if (esgAuthenticationResult.getErrorType() == NabError.ErrorType.NONE) {
            // The same header test picks loginV4WithSecurityHeader or the plain login, so a
            // caller's header reaches both the token exchange and the ESG login.
            if (securityHeader != null && securityHeader.length() > 0) {
                return mIdentityEsgService.loginV4WithSecurityHeader(esgAuthenticationResult.getResponse(), securityHeader);
            }
            return mIdentityEsgService.login(esgAuthenticationResult.getResponse());
        } else {
            // Unlike login failures, this failure also carries the NabResponse from the token
            // exchange.
            return new NabError.NabErrorBuilder<EsgLoginResult>().setErrorType(esgAuthenticationResult.getErrorType())
                .setCause(esgAuthenticationResult.getCause())
                .setServerDate(esgAuthenticationResult.getServerDate())
                .setNabResponse(esgAuthenticationResult.getNabResponse())
                .build();
        }
    }
}
