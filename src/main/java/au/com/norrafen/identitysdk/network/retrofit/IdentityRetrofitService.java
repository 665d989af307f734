/*
 * Implements the identity service on top of Retrofit. Each public method builds a request body,
 * gets a Call from mIdentityApi, and then takes one of two paths. Asynchronous variants enqueue
 * the call with a RetrofitCallback bound to a registered Operation or listener; synchronous
 * variants run it through a RetrofitCallExecutor and return a NabError. Static or per-call mappers
 * turn API responses into domain objects. Some reads first consult the cache through
 * getCachedObjects and shouldMakeRequest, keyed by domain class and request type/id strings whose
 * policies applyCachePolicies registers. initialize must run before any request method, because it
 * creates mIdentityApi and fixes the login API version.
 */
package au.com.norrafen.identitysdk.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.AuthzAnswer;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.CachePolicy;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.caching.DomainKey;
import au.com.norrafen.coreSdk.caching.RequestInfo;
import au.com.norrafen.coreSdk.network.OptionalUrlParameter;
import au.com.norrafen.coreSdk.operation.OperationStore.Operation;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.retrofit.PassthroughDomainMapper;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallExecutor;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallback;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallback;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.identitysdk.ConfigurationProvider;
import au.com.norrafen.identitysdk.IdentityService;
import au.com.norrafen.identitysdk.LoginWithCredentialsApiVersion;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerInfo;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerRelationshipInfo;
import au.com.norrafen.identitysdk.features.mybanker.domain.ServicingTeamInfo;
import au.com.norrafen.identitysdk.features.mybanker.network.mappers.MyBankerInfoMapper;
import au.com.norrafen.identitysdk.features.mybanker.network.mappers.MyBankerRelationshipInfoMapper;
import au.com.norrafen.identitysdk.features.mybanker.network.mappers.ServicingTeamInfoDomainMapper;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.MyBankerInfoApiOutput;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.MyBankerRelationshipInfoApiOutput;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.ServicingTeamInfoApiOutput;
import au.com.norrafen.identitysdk.features.partners.domain.InitiateOauth;
import au.com.norrafen.identitysdk.features.partners.domain.PartnerRegistrationList;
import au.com.norrafen.identitysdk.features.partners.network.mappers.GetPartnerRegistrationMapper;
import au.com.norrafen.identitysdk.features.partners.network.mappers.InitiateOauthLinkMapper;
import au.com.norrafen.identitysdk.features.partners.network.requests.OauthInitRequestBody;
import au.com.norrafen.identitysdk.features.partners.network.responses.InitiateOauthApiOutput;
import au.com.norrafen.identitysdk.features.partners.network.responses.PartnerRegistrationApiOutput;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v1.get.GetUserPushNotificationsSettingsMapper;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v1.set.SetUserPushNotificationsSettingsMapper;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get.GetUserPushNotificationsSettingsResponse;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestMapper;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyEntityDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyRegistrationsDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.get.GetThirdPartyRegistrationMapper;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.get.GetThirdPartyRegistrationsMapper;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.set.UpdateThirdPartyRegistrationMapper;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.set.UpdateThirdPartyRegistrationRequest;
import au.com.norrafen.identitysdk.model.DeviceInfo;
import au.com.norrafen.identitysdk.model.InitApp;
import au.com.norrafen.identitysdk.model.LoginSuccess;
import au.com.norrafen.identitysdk.model.OAuthVersion;
import au.com.norrafen.identitysdk.model.RegisterDeviceSuccess;
import au.com.norrafen.identitysdk.model.ResetPassword;
import au.com.norrafen.identitysdk.model.Token;
import au.com.norrafen.identitysdk.model.UserSettings;
import au.com.norrafen.identitysdk.model.UserSettingsCategory;
import au.com.norrafen.identitysdk.model.userInfo.DetailedUserInfo;
import au.com.norrafen.identitysdk.model.userInfo.QuickBalanceAccountSetting;
import au.com.norrafen.identitysdk.model.userInfo.UserBriefInfo;
import au.com.norrafen.identitysdk.network.mappers.AssertionMapper;
import au.com.norrafen.identitysdk.network.mappers.BearerTokenMapper;
import au.com.norrafen.identitysdk.network.mappers.GetDetailedUserInfoMapper;
import au.com.norrafen.identitysdk.network.mappers.GetQuickBalanceSettingsMapper;
import au.com.norrafen.identitysdk.network.mappers.GetUserBriefInfoMapper;
import au.com.norrafen.identitysdk.network.mappers.GetUserSettingsMapper;
import au.com.norrafen.identitysdk.network.mappers.InitAppMapper;
import au.com.norrafen.identitysdk.network.mappers.LimitsUpdateMapper;
import au.com.norrafen.identitysdk.network.mappers.LoginMapper;
import au.com.norrafen.identitysdk.network.mappers.QuickBalanceSettingsMapper;
import au.com.norrafen.identitysdk.network.mappers.RegisterDeviceMapper;
import au.com.norrafen.identitysdk.network.mappers.RegisterNewUserSettingsMapper;
import au.com.norrafen.identitysdk.network.mappers.RegisterPayToMobileMapper;
import au.com.norrafen.identitysdk.network.mappers.ResetPasswordMapper;
import au.com.norrafen.identitysdk.network.mappers.TokenMapper;
import au.com.norrafen.identitysdk.network.mappers.UpdateUserDeviceRequestMapperV2;
import au.com.norrafen.identitysdk.network.mappers.VerifyPayToMobileMapper;
import au.com.norrafen.identitysdk.network.requests.AppInitBody;
import au.com.norrafen.identitysdk.network.requests.AssertionRequest;
import au.com.norrafen.identitysdk.network.requests.AssertionRequestBody;
import au.com.norrafen.identitysdk.network.requests.BearerTokenRequestBody;
import au.com.norrafen.identitysdk.network.requests.Credentials;
import au.com.norrafen.identitysdk.network.requests.CustomerUpdateRequest;
import au.com.norrafen.identitysdk.network.requests.CustomerUpdateRequestBody;
import au.com.norrafen.identitysdk.network.requests.LimitsUpdateBody;
import au.com.norrafen.identitysdk.network.requests.LoginRequestBody;
import au.com.norrafen.identitysdk.network.requests.PasscodeStatusBody;
import au.com.norrafen.identitysdk.network.requests.PasswordRequest;
import au.com.norrafen.identitysdk.network.requests.PasswordRequestBody;
import au.com.norrafen.identitysdk.network.requests.RegisterDeviceRequestBody;
import au.com.norrafen.identitysdk.network.requests.RegisterNewUserSettingsBody;
import au.com.norrafen.identitysdk.network.requests.RegisterPayToMobileRequestBody;
import au.com.norrafen.identitysdk.network.requests.ResetPasswordBody;
import au.com.norrafen.identitysdk.network.requests.ResetPasswordRequest;
import au.com.norrafen.identitysdk.network.requests.SecuritySettings;
import au.com.norrafen.identitysdk.network.requests.SecuritySettingsRequestBody;
import au.com.norrafen.identitysdk.network.requests.SetOrUpdatePasscodeRequestBody;
import au.com.norrafen.identitysdk.network.requests.SmsSecurity;
import au.com.norrafen.identitysdk.network.requests.TokenRequest;
import au.com.norrafen.identitysdk.network.requests.TokenRequestBody;
import au.com.norrafen.identitysdk.network.requests.UpdateDeviceStateRequestBody;
import au.com.norrafen.identitysdk.network.requests.UpdateUserDeviceRequestV2;
import au.com.norrafen.identitysdk.network.requests.ValidateCredentialsRequestBody;
import au.com.norrafen.identitysdk.network.requests.VerifyPayToMobileRequestBody;
import au.com.norrafen.identitysdk.network.requests.settings.SetUserSettingsRequestBody;
import au.com.norrafen.identitysdk.network.requests.settings.UserSetting;
import au.com.norrafen.identitysdk.network.responses.AssertionResponse;
import au.com.norrafen.identitysdk.network.responses.GetDetailedUserInfoResponse;
import au.com.norrafen.identitysdk.network.responses.GetUserBriefInfoResponse;
import au.com.norrafen.identitysdk.network.responses.GetUserSettingsResponse;
import au.com.norrafen.identitysdk.network.responses.InitAppResponse;
import au.com.norrafen.identitysdk.network.responses.LimitsUpdateResponse;
import au.com.norrafen.identitysdk.network.responses.LoginResponse;
import au.com.norrafen.identitysdk.network.responses.RegisterPayToMobileResponse;
import au.com.norrafen.identitysdk.network.responses.TokenResponse;
import au.com.norrafen.identitysdk.network.responses.VerifyPayToMobileResponse;
import au.com.norrafen.securitysdk.util.CryptoUtils;

import support.log.Logger;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Service to call identity api and store any necessary refreshed data
 */
public class IdentityRetrofitService extends BaseRetrofitService implements IdentityService {

    /**
     * Category and identifier strings carried in UserSetting bodies by the settings setters below.
     * For example, setUserPreferredName sends identifier prefName under category USER, and
     * setPayToMobilePreferredAccount sends account under KISSUSER.
     */
    private static final String CATEGORY_USER = "USER";
    private static final String CATEGORY_QUICKBALANCE = "QUICKBALANCE";
    private static final String CATEGORY_KISSUSER = "KISSUSER";
    private static final String CATEGORY_ALERT_BALANCE_SMS = "ALERT";
    private static final String IDENTIFIER_PREFERRED_NAME = "prefName";
    private static final String IDENTIFIER_QUICKBALANCE = "quickBalance";
    private static final String IDENTIFIER_KISS_ACCOUNT = "account";
    private static final String IDENTIFIER_ALERT_BALANCE_SMS = "alert";
    private static final String ERROR_UNIMPLEMENTED_API_VERSION = "TODO: Unimplemented API version: %1$s";

    /**
     * Fixed values for the single limits entry that both updateDeviceDailyLimits overloads send:
     * daily scope, mobile client and the higher-limit flag as the entry type. The caller's boolean
     * becomes the entry's value.
     */
    private static final String UPDATE_LIMITS_SCOPE_DAILY = "DAILY";
    private static final String UPDATE_LIMITS_CLIENT_MOBILE = "MOBILE";
    private static final String UPDATE_LIMITS_TYPE_HIGHER_LIMIT_ENABLED = "HIGHERLIMITENABLED";
    /**
     * Request type strings used as both the request type and the request id in RequestInfo and in
     * the cached callbacks and executors. The push notification string is shared by the v1 and v3
     * settings classes, which the cache tells apart only by domain class.
     */
    private static final String REQ_TYPE_USER_BRIEF_INFO = "USER_BRIEF_INFO";
    private static final String REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO = "USER_PN_SETTINGS_INFO";
    private static final String REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO = "THIRD_PARTY_REGISTRATIONS_INFO";
    private static final String REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO = "THIRD_PARTY_REGISTRATION_INFO";
    private static final String REQ_TYPE_OUTBOUND_PARTNER_REGISTRATIONS_INFO = "OUTBOUND_PARTNER_REGISTRATIONS_INFO";

    /**
     * Pairs UserBriefInfo with its request type so applyCachePolicies can attach a policy. The
     * constant is public, so other code can refer to the same policy key.
     */
    public static final CachePolicyInfo CACHE_POLICY_GET_USER_BRIEF_INFO = new CachePolicyInfo(UserBriefInfo.class, REQ_TYPE_USER_BRIEF_INFO);
    public static final CachePolicyInfo CACHE_POLICY_GET_USER_PUSH_NOTIFICATIONS_SETTINGS = new CachePolicyInfo(PushNotificationSettings.class, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
    /**
     * Shares the request type of the v1 entry above but names the v3 domain class. The V3, V4 and
     * V5 push settings getters all read and write under this class.
     */
    public static final CachePolicyInfo CACHE_POLICY_GET_USER_PUSH_NOTIFICATIONS_SETTINGS_V3 = new CachePolicyInfo(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
    /**
     * Shared v1 push settings mappers. The v2 to v5 paths instead create their mapper on each call
     * from their own package.
     */
    private static final GetUserPushNotificationsSettingsMapper GET_USER_PUSH_NOTIFICATIONS_SETTINGS_MAPPER = new GetUserPushNotificationsSettingsMapper();
    private static final SetUserPushNotificationsSettingsMapper SET_USER_PUSH_NOTIFICATIONS_SETTINGS_MAPPER = new SetUserPushNotificationsSettingsMapper();
    /**
     * The list endpoints and the single-registration endpoint both cache
     * ThirdPartyRegistrationsDTO, but under different request types, so each has its own policy
     * entry.
     */
    public static final CachePolicyInfo CACHE_POLICY_GET_THIRD_PARTY_REGISTRATIONS = new CachePolicyInfo(ThirdPartyRegistrationsDTO.class, REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO);
    private static final GetThirdPartyRegistrationsMapper GET_THIRD_PARTY_REGISTRATIONS_MAPPER = new GetThirdPartyRegistrationsMapper();
    public static final CachePolicyInfo CACHE_POLICY_GET_THIRD_PARTY_REGISTRATION = new CachePolicyInfo(ThirdPartyRegistrationsDTO.class, REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO);
    private static final GetThirdPartyRegistrationMapper GET_THIRD_PARTY_REGISTRATION_MAPPER = new GetThirdPartyRegistrationMapper();
    private static final UpdateThirdPartyRegistrationMapper UPDATE_THIRD_PARTY_REGISTRATION_MAPPER = new UpdateThirdPartyRegistrationMapper();
    /**
     * Policy key for the outbound partner list that retrievePartnerRegistrations caches and
     * invalidateOutboundPartnersListCache clears.
     */
    public static final CachePolicyInfo CACHE_POLICY_GET_OUTBOUND_PARTNER_REGISTRATIONS = new CachePolicyInfo(PartnerRegistrationList.class, REQ_TYPE_OUTBOUND_PARTNER_REGISTRATIONS_INFO);

    /**
     * Static mapper instances shared by every instance of this service and every call. Each
     * converts one API response type into the domain result handed to a RetrofitCallback or a
     * RetrofitCallExecutor.
     */
    private static final LoginMapper LOGIN_MAPPER = new LoginMapper();
    private static final RegisterDeviceMapper REGISTER_DEVICE_MAPPER = new RegisterDeviceMapper();
    private static final GetUserSettingsMapper GET_USER_SETTINGS_MAPPER = new GetUserSettingsMapper();
    private static final GetUserBriefInfoMapper GET_USER_BRIEF_INFO_MAPPER = new GetUserBriefInfoMapper();
    private static final GetDetailedUserInfoMapper DETAILED_USER_INFO_MAPPER = new GetDetailedUserInfoMapper();
    private static final UpdateUserDeviceRequestMapperV2 UPDATE_USER_DEVICE_REQUEST_MAPPER_V2 = new UpdateUserDeviceRequestMapperV2();
    private static final InitAppMapper INIT_APP_MAPPER = new InitAppMapper();
    private static final LimitsUpdateMapper LIMITS_UPDATE_MAPPER = new LimitsUpdateMapper();
    private static final BearerTokenMapper BEARER_TOKEN_MAPPER = new BearerTokenMapper();
    private static final RegisterNewUserSettingsMapper REGISTER_NEW_USER_SETTINGS_MAPPER = new RegisterNewUserSettingsMapper();
    private static final ResetPasswordMapper RESET_PASSWORD_MAPPER = new ResetPasswordMapper();
    private static final RegisterPayToMobileMapper REGISTER_PAY_TO_MOBILE_MAPPER = new RegisterPayToMobileMapper();
    private static final VerifyPayToMobileMapper VERIFY_PAY_TO_MOBILE_MAPPER = new VerifyPayToMobileMapper();
    private static final TokenMapper TOKEN_MAPPER = new TokenMapper();
    private static final GetQuickBalanceSettingsMapper GET_QUICK_BALANCE_SETTINGS_MAPPER = new GetQuickBalanceSettingsMapper();
    private static final AssertionMapper ASSERTION_MAPPER = new AssertionMapper();
    private static final InitiateOauthLinkMapper INITIATE_OAUTH_LINK_MAPPER = new InitiateOauthLinkMapper();

    /**
     * Supplies API version choices. The login version is read once in initialize, while the push
     * notification get and set versions are read again on each dispatching call.
     */
    private final ConfigurationProvider configurationProvider;

    /**
     * Null until initialize runs. Every request method dereferences it, so calling one earlier
     * throws a NullPointerException.
     */
    private IdentityApi mIdentityApi;

    /**
     * Snapshot taken in initialize. A change in the provider afterwards has no effect until
     * initialize runs again. If this is null, each login switch throws a NullPointerException, as
     * any switch on a null enum does.
     */
    private LoginWithCredentialsApiVersion loginWithCredentialsApiVersion;

    /**
     * Only stores its arguments. No Retrofit proxy or version lookup happens here; that work waits
     * for initialize.
     */
    public IdentityRetrofitService(SdkBuilder<? extends SdkService> builder, ConfigurationProvider configurationProvider) {
        super(builder);
        this.configurationProvider = configurationProvider;
    }

    @Override
    public void initialize() {
        // The base initialization runs first, so getRetrofit() below is called only after the base
        // class has finished its own setup.
        super.initialize();
        // Retrofit.create returns a dynamic proxy implementing IdentityApi. Each of its methods
        // returns a new Call that is not yet executed.
        mIdentityApi = getRetrofit().create(IdentityApi.class);
        // Fixes the login version used by all four login entry points until the next initialize.
        loginWithCredentialsApiVersion = configurationProvider.getLoginWithCredentialsApiVersion();
    }

    @Override
    public void applyCachePolicies() {
        // User brief info, v1 and v3 push settings and outbound partner registrations use Forever.
        // Both third-party registration request types use Never.
        addCachePolicy(CACHE_POLICY_GET_USER_BRIEF_INFO, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_GET_USER_PUSH_NOTIFICATIONS_SETTINGS, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_GET_USER_PUSH_NOTIFICATIONS_SETTINGS_V3, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_GET_THIRD_PARTY_REGISTRATIONS, new CachePolicy.Never());
        addCachePolicy(CACHE_POLICY_GET_THIRD_PARTY_REGISTRATION, new CachePolicy.Never());
        addCachePolicy(CACHE_POLICY_GET_OUTBOUND_PARTNER_REGISTRATIONS, new CachePolicy.Forever());
    }

    /**
     * Only builds the exception; callers throw it. It is shared by the listener-based login
     * switches.
     */
    private IllegalStateException getUnimplementedAPIException(String apiVersion) {
        return new IllegalStateException(String.format(ERROR_UNIMPLEMENTED_API_VERSION, apiVersion));
    }

    @Override
    @Deprecated
    public Operation<LoginSuccess> loginWithCredentials(Credentials credentials, NabListener<LoginSuccess> listener) {
        // The body combines the base service's brand and line of business with the caller's
        // credentials. The same construction is repeated in each login entry point.
        LoginRequestBody requestBody = new LoginRequestBody(getBrand(), getLineOfBusiness(), credentials);
        // The operation is registered before the version switch, so the returned handle is the one
        // the callback later completes.
        Operation<LoginSuccess> operation = registerOperation(listener);

        // Only V7, V9 and V4 are dispatched here. V8 falls through to default on purpose and
        // throws, as does any other version, so this listener-based plain login rejects V8 even
        // though the synchronous overload accepts it.
        switch(loginWithCredentialsApiVersion) {
            case V7: loginWithCredentialsV7(requestBody, operation); break;
            case V9: loginWithCredentialsV9(requestBody, operation); break;
            case V4: loginWithCredentialsV4(requestBody, operation); break;
            case V8:
            default: throw getUnimplementedAPIException(loginWithCredentialsApiVersion.name());
        }

        return operation;
    }

    /**
     * Each versioned helper differs only in the IdentityApi method it calls. All of them map the
     * LoginResponse through the shared LOGIN_MAPPER into LoginSuccess.
     */
    private void loginWithCredentialsV9(final LoginRequestBody requestBody, final Operation<LoginSuccess> operation) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V9(requestBody);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, LOGIN_MAPPER));
    }

    private void loginWithCredentialsV7(final LoginRequestBody requestBody, final Operation<LoginSuccess> operation) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V7(requestBody);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, LOGIN_MAPPER));
    }

    /**
     * V4 uses the unversioned loginWithCredentials API method.
     */
    private void loginWithCredentialsV4(final LoginRequestBody requestBody, final Operation<LoginSuccess> operation) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials(requestBody);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, LOGIN_MAPPER));
    }

    @Override
    @Deprecated
    public Operation<LoginSuccess> loginWithCredentialsWithSecurityHeader(Credentials credentials, NabListener<LoginSuccess> listener, String securityHeader) {
        LoginRequestBody requestBody = new LoginRequestBody(getBrand(), getLineOfBusiness(), credentials);
        final Operation<LoginSuccess> operation = registerOperation(listener);
        // V9, V7 and V8 pass securityHeader to their API methods. V4 reuses the plain V4 call, so
        // the header is not sent for that version. Any other version throws after the operation
        // has been registered.
        switch(loginWithCredentialsApiVersion) {
            case V9: loginWithCredentialsV9WithSecurityHeader(requestBody, operation, securityHeader); break;
            case V7: loginWithCredentialsV7WithSecurityHeader(requestBody, operation, securityHeader); break;
            case V8: loginWithCredentialsV8WithSecurityHeader(requestBody, operation, securityHeader); break;
            case V4: loginWithCredentialsV4(requestBody, operation); break;
            default: throw getUnimplementedAPIException(loginWithCredentialsApiVersion.name());
        }

        return operation;
    }

    private void loginWithCredentialsV9WithSecurityHeader(final LoginRequestBody requestBody, final Operation<LoginSuccess> operation, final String securityHeader) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V9WithSecurityHeader(requestBody, securityHeader);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, LOGIN_MAPPER));
    }

    private void loginWithCredentialsV8WithSecurityHeader(final LoginRequestBody requestBody, final Operation<LoginSuccess> operation, final String securityHeader) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V8WithSecurityHeader(requestBody, securityHeader);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, LOGIN_MAPPER));
    }

    private void loginWithCredentialsV7WithSecurityHeader(final LoginRequestBody requestBody, final Operation<LoginSuccess> operation, final String securityHeader) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V7WithSecurityHeader(requestBody, securityHeader);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, LOGIN_MAPPER));
    }

    /**
     * Synchronous counterpart that returns the mapped outcome as a NabError instead of notifying a
     * listener. Unlike the listener-based version, it supports all four versions: V4, V7, V8 and
     * V9.
     */
    @Override
    public NabError<LoginSuccess> loginWithCredentials(Credentials credentials) {
        LoginRequestBody requestBody = new LoginRequestBody(getBrand(), getLineOfBusiness(), credentials);

        switch(loginWithCredentialsApiVersion) {
            case V7: return loginWithCredentialsV7(requestBody);
            case V8: return loginWithCredentialsV8(requestBody);
            case V9: return loginWithCredentialsV9(requestBody);
            case V4: return loginWithCredentialsV4(requestBody);

            default: throw getUnimplementedAPIException(loginWithCredentialsApiVersion.name());
        }
    }

    /**
     * Each synchronous helper builds a new RetrofitCallExecutor around the shared LOGIN_MAPPER and
     * executes the call directly.
     */
    private NabError<LoginSuccess> loginWithCredentialsV9(LoginRequestBody requestBody) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V9(requestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), LOGIN_MAPPER).execute(call);
    }

    private NabError<LoginSuccess> loginWithCredentialsV8(LoginRequestBody requestBody) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V8(requestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), LOGIN_MAPPER).execute(call);
    }

    private NabError<LoginSuccess> loginWithCredentialsV7(LoginRequestBody requestBody) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V7(requestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), LOGIN_MAPPER).execute(call);
    }

    private NabError<LoginSuccess> loginWithCredentialsV4(LoginRequestBody requestBody) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials(requestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), LOGIN_MAPPER).execute(call);
    }

    @Override
    public NabError<LoginSuccess> loginWithCredentialsWithSecurityHeader(Credentials credentials, String securityHeader) {
        LoginRequestBody requestBody = new LoginRequestBody(getBrand(), getLineOfBusiness(), credentials);

        // As in the listener variant, V4 ignores securityHeader and calls the plain V4 login.
        switch(loginWithCredentialsApiVersion) {
            case V7: return loginWithCredentialsV7WithSecurityHeader(requestBody, securityHeader);
            case V8: return loginWithCredentialsV8WithSecurityHeader(requestBody, securityHeader);
            case V9: return loginWithCredentialsV9WithSecurityHeader(requestBody, securityHeader);
            case V4: return loginWithCredentialsV4(requestBody);

            default:
                // Builds the message inline by string concatenation rather than through
                // getUnimplementedAPIException.
                throw new IllegalStateException("TODO: Unimplemented API version: " + loginWithCredentialsApiVersion);
        }
    }

    private NabError<LoginSuccess> loginWithCredentialsV9WithSecurityHeader(LoginRequestBody requestBody, String securityHeader) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V9WithSecurityHeader(requestBody, securityHeader);
        return new RetrofitCallExecutor<>(getRetrofit(), LOGIN_MAPPER).execute(call);
    }

    private NabError<LoginSuccess> loginWithCredentialsV8WithSecurityHeader(LoginRequestBody requestBody, String securityHeader) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V8WithSecurityHeader(requestBody, securityHeader);
        return new RetrofitCallExecutor<>(getRetrofit(), LOGIN_MAPPER).execute(call);
    }

    private NabError<LoginSuccess> loginWithCredentialsV7WithSecurityHeader(LoginRequestBody requestBody, String securityHeader) {
        Call<LoginResponse> call = mIdentityApi.loginWithCredentials_V7WithSecurityHeader(requestBody, securityHeader);
        return new RetrofitCallExecutor<>(getRetrofit(), LOGIN_MAPPER).execute(call);
    }


    @Override
    public Operation<Boolean> validateCredentialsUsingPassword(String password, NabListener<Boolean> listener) {
        // Only the password is sent; the username slot is passed as null.
        return validateCredentials(Credentials.forUsernamePassword(null, password), listener);
    }

    @Override
    public Operation<Boolean> validateCredentialsUsingDeviceRegIdPasscode(String passcode, NabListener<Boolean> listener) {
        // Same check using a passcode, wrapped as device-registration-id credentials with a null
        // id.
        return validateCredentials(Credentials.forDeviceRegIdPasscode(null, passcode), listener);
    }

    /**
     * Both validate methods funnel into this one. The call is raw-typed and the callback has no
     * mapper, so the Operation completes from RetrofitCallback's default handling of the response.
     */
    private Operation<Boolean> validateCredentials(Credentials credentials, NabListener<Boolean> listener) {
        final ValidateCredentialsRequestBody requestBody = new ValidateCredentialsRequestBody(credentials);
        Call call = mIdentityApi.validateCredentials(requestBody);
        Operation<Boolean> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public void logout(String token, NabListener<Boolean> listener) {
        // No Operation is registered. The listener goes straight to the callback, and the method
        // returns nothing the caller could track.
        Call call = mIdentityApi.logout(token);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener));
    }

    @Override
    public Operation<Boolean> deregisterDevice(String deviceRegId, NabListener<Boolean> listener) {
        // The operation is registered before the call is built. The device registration id is
        // passed straight to the API method.
        Operation<Boolean> operation = registerOperation(listener);
        Call call = mIdentityApi.deregisterDevice(deviceRegId);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<RegisterDeviceSuccess> registerDevice(String publicKey, Map<String, String> deviceConfig,
                                                           NabListener<RegisterDeviceSuccess> listener) {
        Operation<RegisterDeviceSuccess> operation = registerOperation(listener);

        // A null public key means key generation failed upstream. The method logs the failure,
        // reports a GENERIC NabError directly to the listener if one was given, and makes no
        // network call. The registered operation is still returned in either case.
        if (publicKey == null) {
            Logger.error("Failed to create public key!", new Object[0]);
            if(listener != null) {
                NabError<RegisterDeviceSuccess> error = new NabError.NabErrorBuilder<RegisterDeviceSuccess>()
                        .setErrorType(NabError.ErrorType.GENERIC)
                        .build();
                listener.onError(error);
            }
        } else {
            // Carries brand, line of business, the public key and the caller's device config map.
            // REGISTER_DEVICE_MAPPER turns the response into RegisterDeviceSuccess.
            RegisterDeviceRequestBody body = new RegisterDeviceRequestBody(getBrand(), getLineOfBusiness(), publicKey, deviceConfig);
            Call call = mIdentityApi.registerDevice(body);
            call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, REGISTER_DEVICE_MAPPER));
        }

        return operation;
    }

    @Override
    public Operation<UserSettings> getUserSettings(UserSettingsCategory category, NabListener<UserSettings> listener) {
        // A null category is sent as an empty string. Otherwise the enum constant name is
        // lowercased, so a constant named USER would be sent as "user".
        Call<GetUserSettingsResponse> call = mIdentityApi.getUserSettings(getLineOfBusiness(), (category != null ? category.name().toLowerCase() : ""));
        Operation<UserSettings> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, GET_USER_SETTINGS_MAPPER));
        return operation;
    }

    @Override
    public NabError<UserSettings> getUserSettings(UserSettingsCategory category) {
        // Synchronous form with the same category handling, mapped through the same
        // GET_USER_SETTINGS_MAPPER.
        Call<GetUserSettingsResponse> call = mIdentityApi.getUserSettings(getLineOfBusiness(), (category != null ? category.name().toLowerCase() : ""));
        return new RetrofitCallExecutor<>(getRetrofit(), GET_USER_SETTINGS_MAPPER).execute(call);
    }

    @Override
    public Operation<UserBriefInfo> getUserBriefInfo(NabListener<UserBriefInfo> listener) {
        // Cache-first read. Any cached value is delivered at once, and a network refresh follows
        // only if shouldMakeRequest allows it. When both hold, both paths run on the same
        // listener.
        Operation<UserBriefInfo> operation = registerOperation(listener);
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_BRIEF_INFO, REQ_TYPE_USER_BRIEF_INFO);
        // Looks up cached UserBriefInfo under the type/id pair above. The first element is used as
        // the single value.
        List<UserBriefInfo> userBriefInfo = getCachedObjects(new CacheMapper<UserBriefInfo>(), UserBriefInfo.class, requestInfo);

        if (CollectionUtils.isNotEmpty(userBriefInfo)) {
            returnCacheValue(listener, userBriefInfo.get(0));
        }

        // This check is independent of the cache hit above. An empty cache with shouldMakeRequest
        // false leaves the listener without a response.
        if (shouldMakeRequest(UserBriefInfo.class, requestInfo)) {
            Call<GetUserBriefInfoResponse> call  = mIdentityApi.getUserBriefInfo(getLineOfBusiness());
            // The cached callback is given the listener rather than the operation, together with
            // the cache manager and the same class and type/id keys the read used.
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, GET_USER_BRIEF_INFO_MAPPER, getCacheManager(), UserBriefInfo.class,
                    REQ_TYPE_USER_BRIEF_INFO, REQ_TYPE_USER_BRIEF_INFO));
        }

        return operation;
    }

    @Override
    public NabError<UserBriefInfo> getUserBriefInfo() {
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_BRIEF_INFO, REQ_TYPE_USER_BRIEF_INFO);
        List<UserBriefInfo> userBriefInfo = getCachedObjects(new CacheMapper<UserBriefInfo>(), UserBriefInfo.class, requestInfo);

        // The network is used when nothing is cached or when the policy calls for a refresh.
        // Otherwise the first cached element is returned without any call.
        if (CollectionUtils.isEmpty(userBriefInfo) || shouldMakeRequest(UserBriefInfo.class, requestInfo)) {
           Call<GetUserBriefInfoResponse> call  = mIdentityApi.getUserBriefInfo(getLineOfBusiness());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), GET_USER_BRIEF_INFO_MAPPER, getCacheManager(), UserBriefInfo.class,
                    REQ_TYPE_USER_BRIEF_INFO, REQ_TYPE_USER_BRIEF_INFO).execute(call);
        } else {
            return returnCacheValue(userBriefInfo.get(0));
        }
    }

    @Override
    public NabError<DetailedUserInfo> getDetailedUserInfo() {
        // Not cached: every call goes to the network and is mapped by DETAILED_USER_INFO_MAPPER.
        Call<GetDetailedUserInfoResponse> call  = mIdentityApi.getUserDetailedInfo(getLineOfBusiness());
        return new RetrofitCallExecutor<>(getRetrofit(), DETAILED_USER_INFO_MAPPER).execute(call);
    }

    @Override
    public Operation<Void> updateCustomerInfo(CustomerUpdateRequest customerInfo, AuthzAnswer authzAnswer, NabListener<Void> listener) {

        // The authorisation answer travels inside the request body next to the customer changes.
        CustomerUpdateRequestBody requestBody = new CustomerUpdateRequestBody(customerInfo, authzAnswer);
        Call call = mIdentityApi.updateCustomerInfo(getLineOfBusiness(), requestBody);
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<Boolean> enablePasscode(String passcode, String deviceRegId, NabListener<Boolean> listener) {
        // Enabling sends the passcode. disablePasscode below goes through the same helper with
        // enabled false and a null passcode.
        return setPasscodeStatus(true, passcode, deviceRegId, listener);
    }

    @Override
    public Operation<Boolean> disablePasscode(String deviceRegId, NabListener<Boolean> listener) {
        return setPasscodeStatus(false, null, deviceRegId, listener);
    }

    @Override
    public NabError<NabResponse> disablePasscode(String deviceRegId) {
        // The synchronous overload uses the NabResponse-returning setPasscodeStatus helper.
        return setPasscodeStatus(false, null, deviceRegId);
    }

    @Override
    public Operation<Boolean> setPasscodeUsingDeviceIdAndPassword(String deviceRegId, String device, String password, NabListener<Boolean> listener) {
        // The password is wrapped as device-registration-id credentials with a null id. The
        // deviceRegId and device values travel as separate body fields.
        SetOrUpdatePasscodeRequestBody requestBody = new SetOrUpdatePasscodeRequestBody(deviceRegId, device,
                Credentials.forDeviceRegIdPassword(null, password));

        Call call = mIdentityApi.setPasscode(requestBody);
        Operation<Boolean> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<Boolean> updatePasscodeUsingDeviceIdAndPassword(String deviceRegId, String device,
                                                                  String password, NabListener<Boolean> listener) {
        SetOrUpdatePasscodeRequestBody requestBody = new SetOrUpdatePasscodeRequestBody(deviceRegId, device,
                Credentials.forDeviceRegIdPasscode(null, password));

        // Uses the update endpoint rather than the set endpoint, with the same body shape as the
        // set call.
        Call call = mIdentityApi.updatePasscode(requestBody);
        Operation<Boolean> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<Void> updateUserDeviceV2(@NonNull DeviceInfo deviceInfo, @Nullable NabListener<Void> listener) {
        // The V2 mapper converts the DeviceInfo domain object into the V2 request body before the
        // call is built.
        UpdateUserDeviceRequestV2 updateUserDeviceRequestBody = UPDATE_USER_DEVICE_REQUEST_MAPPER_V2.map(deviceInfo);
        Call call = mIdentityApi.updateUserDeviceV2(updateUserDeviceRequestBody);
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<PushNotificationSettings> getCustomerPushNotificationsPreferences(String deviceRegId, NabListener<PushNotificationSettings> listener) {
        // v1 cache-first read with the same shape as getUserBriefInfo, keyed by the v1
        // PushNotificationSettings class.
        Operation<PushNotificationSettings> operation = registerOperation(listener);
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
        List<PushNotificationSettings> pushNotificationSettings = getCachedObjects(new CacheMapper<PushNotificationSettings>(), PushNotificationSettings.class, requestInfo);

        if (CollectionUtils.isNotEmpty(pushNotificationSettings)) {
            returnCacheValue(listener, pushNotificationSettings.get(0));
        }

        if (shouldMakeRequest(PushNotificationSettings.class, requestInfo)) {
            // deviceRegId goes into the request along with line of business. The cache key does
            // not include it, so every device id reads and writes the same entry.
            Call call  = mIdentityApi.getCustomerPushNotificationsPreferences(getLineOfBusiness(), deviceRegId);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, GET_USER_PUSH_NOTIFICATIONS_SETTINGS_MAPPER, getCacheManager(), PushNotificationSettings.class,
                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO));
        }

        return operation;
    }

    @Override
    public Operation<Boolean> setCustomerPushNotificationsPreferences(String deviceRegId, PushNotificationSettings settings, NabListener<Boolean> listener) {
        // Settings are mapped to the v1 request body by the shared static mapper.
        Call call = mIdentityApi.setCustomerPushNotificationsPreferences(getLineOfBusiness(), deviceRegId, SET_USER_PUSH_NOTIFICATIONS_SETTINGS_MAPPER.map(settings));
        Operation<Boolean> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public NabError<PushNotificationSettings> getCustomerPushNotificationsPreferencesV2(String deviceRegId) {
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                  REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
        List<PushNotificationSettings> pushNotificationSettings = getCachedObjects(new CacheMapper<PushNotificationSettings>(), PushNotificationSettings.class, requestInfo);

        if (CollectionUtils.isEmpty(pushNotificationSettings) || shouldMakeRequest(PushNotificationSettings.class, requestInfo)) {
            Call<GetUserPushNotificationsSettingsResponse> call = mIdentityApi.getCustomerPushNotificationsPreferencesV2(
                    getLineOfBusiness(),
                    deviceRegId);
            // The v2 response mapper is created for each call rather than held as a constant.
            au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get.GetUserPushNotificationsSettingsMapper mapper =
                    new au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get.GetUserPushNotificationsSettingsMapper();

            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(),
                                                    PushNotificationSettings.class,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO).execute(call);
        } else {
            return returnCacheValue(pushNotificationSettings.get(0));
        }
    }

    @NonNull
    @Override
    public NabError<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> getCustomerPushNotificationsPreferencesV3(String deviceRegId) {
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                  REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
        List<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> pushNotificationSettings =
                getCachedObjects(new CacheMapper<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings>(),
                                 au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                                 requestInfo);

        if (CollectionUtils.isEmpty(pushNotificationSettings) || shouldMakeRequest(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class, requestInfo)) {
            Call<au.com.norrafen.identitysdk.features.pushnotifications.network.v3.get.GetUserPushNotificationsSettingsResponse> call = mIdentityApi.getCustomerPushNotificationsPreferencesV3(
                    getLineOfBusiness(),
                    deviceRegId);
            au.com.norrafen.identitysdk.features.pushnotifications.network.v3.get.GetUserPushNotificationsSettingsMapper mapper =
                    new au.com.norrafen.identitysdk.features.pushnotifications.network.v3.get.GetUserPushNotificationsSettingsMapper();

            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(),
                                                    au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO).execute(call);
        } else {
            return returnCacheValue(pushNotificationSettings.get(0));
        }
    }

    @Deprecated
    @Override
    public NabError<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> getCustomerPushNotificationsPreferencesV4(String deviceRegId) {
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                  REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
        List<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> pushNotificationSettings =
                getCachedObjects(new CacheMapper<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings>(),
                                 au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                                 requestInfo);

        if (CollectionUtils.isEmpty(pushNotificationSettings) || shouldMakeRequest(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class, requestInfo)) {
            Call<au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsResponse> call = mIdentityApi.getCustomerPushNotificationsPreferencesV4(
                    getLineOfBusiness(),
                    deviceRegId);
            au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsMapper mapper =
                    new au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsMapper();

            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(),
                                                    au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO).execute(call);
        } else {
            return returnCacheValue(pushNotificationSettings.get(0));
        }
    }

    @Override
    public NabError<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> getCustomerPushNotificationsPreferences(String deviceRegId) {
        // The version is read from the provider on each call, not snapshotted. V5 and V4 are
        // supported; any other value throws UnsupportedOperationException before any cache or
        // network access.
        switch(configurationProvider.getPushNotificationPrefGetApiVersion()) {
        case V5: return getCustomerPushNotificationsPreferencesV5(deviceRegId);
        case V4: return getCustomerPushNotificationsPreferencesV4(deviceRegId);

        default: throw new UnsupportedOperationException();
        }
    }

    /**
     * V5 calls its own endpoint but parses the v4 response type with the v4 mapper.
     */
    private NabError<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> getCustomerPushNotificationsPreferencesV5(String deviceRegId) {
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                  REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
        List<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> cached =
                getCachedObjects(new CacheMapper<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings>(),
                        au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                        requestInfo);

        if (CollectionUtils.isEmpty(cached) || shouldMakeRequest(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class, requestInfo)) {
            Call<au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsResponse> call = mIdentityApi.getCustomerPushNotificationsPreferencesV5(
                    getLineOfBusiness(),
                    deviceRegId);
            au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsMapper mapper =
                    new au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsMapper();

            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(),
                                                    au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO,
                                                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO).execute(call);
        } else {
            // Unlike V3 and V4, this passes the whole cached list to returnSingleCacheValue
            // instead of taking get(0) here.
            return returnSingleCacheValue(cached);
        }
    }

    @Override
    public Operation<PushNotificationSettings> getCustomerPushNotificationsPreferencesV2(String deviceRegId, NabListener<PushNotificationSettings> listener) {
        // Listener-based v2 read: cached value first, then a refresh if the policy allows, both
        // under the v1 domain class.
        Operation<PushNotificationSettings> operation = registerOperation(listener);
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO);
        List<PushNotificationSettings> pushNotificationSettings = getCachedObjects(new CacheMapper<PushNotificationSettings>(), PushNotificationSettings.class, requestInfo);

        if (CollectionUtils.isNotEmpty(pushNotificationSettings)) {
            returnCacheValue(listener, pushNotificationSettings.get(0));
        }

        if (shouldMakeRequest(PushNotificationSettings.class, requestInfo)) {
            Call<GetUserPushNotificationsSettingsResponse> call  = mIdentityApi.getCustomerPushNotificationsPreferencesV2(getLineOfBusiness(), deviceRegId);
            au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get.GetUserPushNotificationsSettingsMapper mapper = new au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get.GetUserPushNotificationsSettingsMapper();
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, mapper, getCacheManager(), PushNotificationSettings.class,
                    REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO));
        }

        return operation;
    }

    @Override
    public Operation<Boolean> setCustomerPushNotificationsPreferencesV2(String deviceRegId, PushNotificationSettings settings, NabListener<Boolean> listener) {
        // A new v2 set mapper converts the settings into the v2 request body.
        Call call = mIdentityApi.setCustomerPushNotificationsPreferencesV2(getLineOfBusiness(), deviceRegId, new au.com.norrafen.identitysdk.features.pushnotifications.network.v2.set.SetUserPushNotificationsSettingsMapper().map(settings));
        Operation<Boolean> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public NabError<NabResponse> setCustomerPushNotificationsPreferencesV2(String deviceRegId, PushNotificationSettings settings) {
        Call<NabResponse> response = mIdentityApi.setCustomerPushNotificationsPreferencesV2(getLineOfBusiness(), deviceRegId, new au.com.norrafen.identitysdk.features.pushnotifications.network.v2.set.SetUserPushNotificationsSettingsMapper().map(settings));
        // PassthroughDomainMapper is given NabResponse.class, so the executor's result type is the
        // NabResponse itself.
        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(response);
    }

    @NonNull
    @Override
    public NabError<NabResponse> setCustomerPushNotificationsPreferencesV3(@NonNull String deviceRegId, @NonNull au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings notificationSettings) {
        // v3 set; the v3 mapper builds the body from v3 domain settings.
        Call<NabResponse> response = mIdentityApi.setCustomerPushNotificationsPreferencesV3(
                getLineOfBusiness(), deviceRegId,
                new au.com.norrafen.identitysdk.features.pushnotifications.network.v3.set.SetUserPushNotificationsSettingsMapper().map(notificationSettings));
        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(response);
    }

    @NonNull
    @Override
    public NabError<NabResponse> setCustomerPushNotificationsPreferencesV4(@NonNull String deviceRegId, @NonNull au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings notificationSettings) {
        // v4 set with the v4 request mapper; the domain input is still the v3 settings class.
        Call<NabResponse> response = mIdentityApi.setCustomerPushNotificationsPreferencesV4(
                getLineOfBusiness(), deviceRegId,
                new au.com.norrafen.identitysdk.features.pushnotifications.network.v4.set.SetUserPushNotificationsSettingsMapper().map(notificationSettings));
        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(response);
    }

    @NonNull
    @Override
    public NabError<NabResponse> setCustomerPushNotificationsPreferences(@NonNull String deviceRegId,
                                                                         @NonNull au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings notificationSettings) {
        Call<NabResponse> response;

        // The set version is read per call. V4 uses the v4 mapper and V5 uses
        // SetUserPushNotificationsSettingsRequestMapper. Any other value throws before a request
        // is built.
        switch(configurationProvider.getPushNotificationPrefSetApiVersion()) {
            case V4:
                response = mIdentityApi.setCustomerPushNotificationsPreferencesV4(getLineOfBusiness(),
                                                                               deviceRegId,
                                                                               new au.com.norrafen.identitysdk.features.pushnotifications.network.v4.set.SetUserPushNotificationsSettingsMapper().map(notificationSettings));
                break;

            case V5:
                response = mIdentityApi.setCustomerPushNotificationsPreferencesV5(getLineOfBusiness(),
                                                                                  deviceRegId,
                                                                                  new SetUserPushNotificationsSettingsRequestMapper().map(notificationSettings));
                break;

            default: throw new UnsupportedOperationException();
        }

        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(response);
    }

    @Override
    public void clearCustomerPushNotificationsPreferencesCache() {
        // Removes every cache entry stored under the v1 settings class with the shared request
        // type/id. Entries under the v3 class are left in place.
        for (DomainKey key: getCacheManager().getAllDomainKeys(PushNotificationSettings.class, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO)) {
            getCacheManager().removeEntry(key);
        }
    }

    @Override
    public void clearCustomerPushNotificationsPreferencesCacheV3() {
        // Clears the v3-class entries that the V3, V4 and V5 getters share.
        for (DomainKey key: getCacheManager().getAllDomainKeys(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO)) {
            getCacheManager().removeEntry(key);
        }
    }

    @Override
    public void clearGetCustomerPushNotificationsPreferencesCache() {
        // V5 falls through to V4, and both clear the shared v3-class entries. Other versions do
        // nothing, unlike the getters, which throw.
        switch(configurationProvider.getPushNotificationPrefGetApiVersion()) {
        case V5:
        case V4: clearCustomerPushNotificationsPreferencesCacheV4(); break;


        default: break;
        }
    }

    @Override
    public void clearCustomerPushNotificationsPreferencesCacheV4() {
        // Same removal as the V3 clear, because both versions cache under the v3 domain class.
        for (DomainKey key: getCacheManager().getAllDomainKeys(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO, REQ_TYPE_USER_PUSH_NOTIFICATIONS_SETTINGS_INFO)) {
            getCacheManager().removeEntry(key);
        }
    }

    @Override
    public void updateCustomerPushNotificationsPreferencesCacheV3(@NonNull au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings notificationSettings) {
        // The update operation ignores the cached value it receives and returns the caller's
        // settings, replacing the entry.
        CacheManager.UpdateOperation<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> updateOperation;
        updateOperation = (CacheManager.UpdateOperation<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings>) notificationPrefs -> notificationSettings;

        // The entry is located by the settings' model id, so the passed object must carry the id
        // it was cached under.
        getCacheManager().update(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                notificationSettings.getModelId(), updateOperation);
    }

    @Override
    public void updateCustomerPushNotificationsPreferencesCacheV4(@NonNull au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings notificationSettings) {
        CacheManager.UpdateOperation<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> updateOperation;
        // Same replacement as the V3 method, acting on the same v3-class entries.
        updateOperation = (CacheManager.UpdateOperation<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings>) notificationPrefs -> notificationSettings;

        getCacheManager().update(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                notificationSettings.getModelId(), updateOperation);
    }

    @Override
    public void updateCustomerPushNotificationsPreferencesCache(@NonNull au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings notificationSettings) {
        CacheManager.UpdateOperation<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings> updateOperation;
        // Version-neutral replacement that behaves the same as the V3 and V4 variants.
        updateOperation = (CacheManager.UpdateOperation<au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings>) notificationPrefs -> notificationSettings;

        getCacheManager().update(au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings.class,
                notificationSettings.getModelId(), updateOperation);
    }

    @Override
    public Operation<Boolean> deletePushNotificationSubscription(String subscriptionId, NabListener<Boolean> listener) {
            // The subscription id is passed to the delete-registration API method, and the
            // operation is returned for tracking.
            Call call = mIdentityApi.deletePushNotificationRegistration(subscriptionId);
            Operation<Boolean> operation = registerOperation(listener);
            call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<InitApp> initApp(String deviceConfigJson, String customerRegistrationId, Map<String, String> securityParams,
                                      NabListener<InitApp> nabListener) {
        // The body carries brand, line of business, device config JSON, customer registration id
        // and security parameters. INIT_APP_MAPPER produces the InitApp result.
        AppInitBody body = new AppInitBody(getBrand(), getLineOfBusiness(), deviceConfigJson, customerRegistrationId, securityParams);
        Call<InitAppResponse> call = mIdentityApi.initApp(body);
        Operation<InitApp> operation = registerOperation(nabListener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, INIT_APP_MAPPER));
        return operation;
    }

    @Override
    public Operation<InitApp> initAppWithSecurityHeader(String deviceConfigJson, String customerRegistrationId, Map<String, String> securityParams,
                                      NabListener<InitApp> nabListener, String securityHeader) {
        AppInitBody body = new AppInitBody(getBrand(), getLineOfBusiness(), deviceConfigJson, customerRegistrationId, securityParams);
        // Same body, with securityHeader passed as a separate argument to the header variant of
        // the API method.
        Call<InitAppResponse> call = mIdentityApi.initAppWithSecurityHeader(body, securityHeader);
        Operation<InitApp> operation = registerOperation(nabListener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, INIT_APP_MAPPER));
        return operation;
    }

    @Override
    public NabError<InitApp> initApp(String deviceConfigJson, String customerRegistrationId, Map<String, String> securityParams) {
        // Synchronous init returning the mapped InitApp as a NabError.
        AppInitBody body = new AppInitBody(getBrand(), getLineOfBusiness(), deviceConfigJson, customerRegistrationId, securityParams);
        Call<InitAppResponse> call = mIdentityApi.initApp(body);
        return new RetrofitCallExecutor<>(getRetrofit(), INIT_APP_MAPPER).execute(call);
    }

    @Override
    public NabError<InitApp> initAppWithSecurityHeader(String deviceConfigJson, String customerRegistrationId, Map<String, String> securityParams, String securityHeader) {
        AppInitBody body = new AppInitBody(getBrand(), getLineOfBusiness(), deviceConfigJson, customerRegistrationId, securityParams);
        Call<InitAppResponse> call = mIdentityApi.initAppWithSecurityHeader(body, securityHeader);
        return new RetrofitCallExecutor<>(getRetrofit(), INIT_APP_MAPPER).execute(call);
    }

    @Override
    public Operation<Void> updateDeviceDailyLimits(boolean higherLimitsEnabled, AuthzAnswer authzAnswer, NabListener<Void> nabListener) {
        // Boolean.toString sends the flag as "true" or "false", wrapped in a one-element array of
        // limits entries.
        LimitsUpdateBody.LimitsUpdateRequest limitsUpdateRequest = new LimitsUpdateBody.LimitsUpdateRequest(UPDATE_LIMITS_SCOPE_DAILY,
                UPDATE_LIMITS_CLIENT_MOBILE, UPDATE_LIMITS_TYPE_HIGHER_LIMIT_ENABLED, Boolean.toString(higherLimitsEnabled));
        LimitsUpdateBody body = new LimitsUpdateBody(new LimitsUpdateBody.LimitsUpdateRequest[]{limitsUpdateRequest});
        // The authorisation answer is set on the body's field after construction rather than
        // passed to the constructor.
        body.authzAnswer = authzAnswer;
        Call<LimitsUpdateResponse> call = mIdentityApi.updateLimits(getLineOfBusiness(), body);
        Operation<Void> operation = registerOperation(nabListener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, LIMITS_UPDATE_MAPPER));
        return operation;
    }

    @Override
    public NabError<Void> updateDeviceDailyLimits(boolean higherLimitsEnabled, AuthzAnswer authzAnswer) {
        LimitsUpdateBody.LimitsUpdateRequest limitsUpdateRequest = new LimitsUpdateBody.LimitsUpdateRequest(UPDATE_LIMITS_SCOPE_DAILY,
                UPDATE_LIMITS_CLIENT_MOBILE, UPDATE_LIMITS_TYPE_HIGHER_LIMIT_ENABLED, Boolean.toString(higherLimitsEnabled));
        LimitsUpdateBody body = new LimitsUpdateBody(new LimitsUpdateBody.LimitsUpdateRequest[]{limitsUpdateRequest});
        body.authzAnswer = authzAnswer;
        Call<LimitsUpdateResponse> call = mIdentityApi.updateLimits(getLineOfBusiness(), body);
        // Builds a fresh LimitsUpdateMapper instead of reusing LIMITS_UPDATE_MAPPER; the result is
        // a NabError with a Void value.
        return new RetrofitCallExecutor<>(getRetrofit(), new LimitsUpdateMapper()).execute(call);
    }

    private Operation<Boolean> setPasscodeStatus(boolean enabled, String passcode, String deviceRegId, NabListener<Boolean> listener) {
        // The fifth body argument is always null on this path. enabled and passcode come from
        // enablePasscode or disablePasscode.
        PasscodeStatusBody requestBody = new PasscodeStatusBody(getBrand(), getLineOfBusiness(), enabled, passcode, null);
        Call call = mIdentityApi.setPasscodeStatus(deviceRegId, requestBody);
        Operation<Boolean> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    private NabError<NabResponse> setPasscodeStatus(boolean enabled, String passcode, String deviceRegId) {
        PasscodeStatusBody requestBody = new PasscodeStatusBody(getBrand(), getLineOfBusiness(), enabled, passcode, null);
        // Same body as the listener form, with the NabResponse passed through unchanged.
        Call<NabResponse> call = mIdentityApi.setPasscodeStatus(deviceRegId, requestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(call);
    }

    @Override
    public void getBearerToken(final NabListener<Token> listener) {
        // The body is built with no arguments. The listener goes straight to the callback, and
        // BEARER_TOKEN_MAPPER yields a Token.
        BearerTokenRequestBody requestBody = new BearerTokenRequestBody();
        Call call = mIdentityApi.getBearerToken(requestBody);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener, BEARER_TOKEN_MAPPER));
    }

    @Override
    public Operation<Void> registerNewUserSettings(int settingsId, NabListener<Void> listener) {
        // Only the settings id goes into the body; the mapper handles the response.
        RegisterNewUserSettingsBody requestBody = new RegisterNewUserSettingsBody(settingsId);
        Call call = mIdentityApi.registerNewUserSettings(requestBody);
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, REGISTER_NEW_USER_SETTINGS_MAPPER));
        return operation;
    }

    @Override
    public Operation<Void> changePassword(String oldPassword, String newPassword, NabListener<Void> listener) {
        // The old and new passwords are wrapped in a PasswordRequest, then in the body. The
        // callback has no mapper.
        PasswordRequest passwordRequest = new PasswordRequest(oldPassword, newPassword);
        PasswordRequestBody passwordRequestBody = new PasswordRequestBody(passwordRequest);
        Call call = mIdentityApi.changePassword(passwordRequestBody);
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<ResetPassword> resetPassword(String phoneNumber, String password, NabListener<ResetPassword> listener) {
        // Two-argument request: phone number and password. RESET_PASSWORD_MAPPER maps the
        // response.
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(phoneNumber, password);
        ResetPasswordBody resetPasswordBody = new ResetPasswordBody(resetPasswordRequest);
        Call call = mIdentityApi.resetPassword(resetPasswordBody);
        Operation<ResetPassword> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, RESET_PASSWORD_MAPPER));
        return operation;
    }

    @Override
    public Operation<ResetPassword> resetPassword(String phoneNumber, String password, String verificationCode,
                                                  AuthzAnswer authzAnswer, NabListener<ResetPassword> listener) {
        // The constructor takes phone, verification code, then password, which is a different
        // order from this method's parameters. The authorisation answer is set on the body
        // afterwards, and the callback is given a null mapper.
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(phoneNumber, verificationCode, password);
        ResetPasswordBody resetPasswordBody = new ResetPasswordBody(resetPasswordRequest);
        resetPasswordBody.authzAnswer = authzAnswer;
        Call call = mIdentityApi.resetPassword(resetPasswordBody);
        Operation<ResetPassword> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, null));
        return operation;
    }

    @Override
    public Operation<NabResponse> deleteNabIdOnAllDevices(@Nullable NabListener<NabResponse> listener) {
        // Both overloads set the device state to SECURE with null credentials.
        return updateDeviceState(UpdateDeviceStateRequestBody.State.SECURE, null, listener);
    }

    @Override
    public NabError<NabResponse> deleteNabIdOnAllDevices() {
        return updateDeviceState(UpdateDeviceStateRequestBody.State.SECURE, null);
    }

    private Operation<NabResponse> updateDeviceState(@NonNull UpdateDeviceStateRequestBody.State state,
                                                                    @Nullable Credentials credentials,
                                                                    @Nullable NabListener<NabResponse> listener) {
        UpdateDeviceStateRequestBody requestBody = new UpdateDeviceStateRequestBody(state, credentials);
        Call<NabResponse> call = mIdentityApi.updateDeviceState(requestBody);
        Operation<NabResponse> operation = registerOperation(listener);
        // The anonymous mapper casts the response data to NabResponse. Any other runtime type
        // would raise ClassCastException.
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, new DomainMapper() {
            @Override
            public Object map(Object data) {
                return (NabResponse) data;
            }

            @Override
            public Class<NabResponse> getApiResponseType() {
                return NabResponse.class;
            }
        }));

        return operation;
    }

    private NabError<NabResponse> updateDeviceState(@NonNull UpdateDeviceStateRequestBody.State state, @Nullable Credentials credentials) {
        UpdateDeviceStateRequestBody requestBody = new UpdateDeviceStateRequestBody(state, credentials);
        // Synchronous form with the same body, using PassthroughDomainMapper instead of the
        // anonymous mapper.
        Call<NabResponse> call = mIdentityApi.updateDeviceState(requestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(call);
    }

    @Override
    public Operation<RegisterPayToMobileResponse.RegistrationResponse> registerPayToMobile(NabListener<RegisterPayToMobileResponse.RegistrationResponse> listener) {
        // Only brand and line of business are sent. The mapper yields the nested
        // RegistrationResponse.
        RegisterPayToMobileRequestBody requestBody = new RegisterPayToMobileRequestBody(getBrand(), getLineOfBusiness());
        Call call = mIdentityApi.registerPayToMobile(requestBody);
        Operation<RegisterPayToMobileResponse.RegistrationResponse> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, REGISTER_PAY_TO_MOBILE_MAPPER));
        return operation;
    }

    @Override
    public Operation<VerifyPayToMobileResponse.VerifyResponse> verifyPayToMobile(String payId, String customerDeviceId, String customerMobileNumber,
                                                       Map<String, String> securityProperties,
                                                       NabListener<VerifyPayToMobileResponse.VerifyResponse> listener) {
        // The key is generated here rather than passed in. A null result follows the same path as
        // registerDevice: log, GENERIC error to a non-null listener, no request, operation still
        // returned.
        String publicKey = CryptoUtils.generateRsa1024PublicKey();
        Operation<VerifyPayToMobileResponse.VerifyResponse> operation = registerOperation(listener);

        if (publicKey != null) {
            // The request carries mobile number, public key, pay id, device id and security
            // properties along with brand and line of business.
            VerifyPayToMobileRequestBody body = new VerifyPayToMobileRequestBody(getBrand(), getLineOfBusiness(),
                    customerMobileNumber, publicKey, payId, customerDeviceId, securityProperties);
            Call call = mIdentityApi.verifyPayToMobile(body);
            call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, VERIFY_PAY_TO_MOBILE_MAPPER));
        } else {
            Logger.error("Failed to create public key!", new Object[0]);
            if(listener != null) {
                NabError<VerifyPayToMobileResponse.VerifyResponse> error = new NabError.NabErrorBuilder<VerifyPayToMobileResponse.VerifyResponse>()
                        .setErrorType(NabError.ErrorType.GENERIC)
                        .build();
                listener.onError(error);
            }
        }

        return operation;
    }

    @Override
    public Operation<Void> setPayToMobilePreferredAccount(String accountId, NabListener<Void> listener) {
        // The account id is sent as the value of the account identifier under the KISSUSER
        // category.
        UserSetting userSetting = new UserSetting(IDENTIFIER_KISS_ACCOUNT, accountId, CATEGORY_KISSUSER);
        SetUserSettingsRequestBody body = new SetUserSettingsRequestBody(userSetting);
        Call call = mIdentityApi.setUserSettings(getLineOfBusiness(), body);
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<Void> setUserPreferredName(String preferredName, NabListener<Void> listener) {
        // The preferred name is sent as the value of prefName under USER.
        UserSetting userSetting = new UserSetting(IDENTIFIER_PREFERRED_NAME, preferredName, CATEGORY_USER);
        SetUserSettingsRequestBody body = new SetUserSettingsRequestBody(userSetting);
        Call call = mIdentityApi.setUserSettings(getLineOfBusiness(), body);
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<String> createSoftToken(NabListener<String> listener) {
        // The token type string in the request decides the kind of token. TOKEN_MAPPER reduces the
        // response to a String.
        TokenRequestBody tokenRequestBody = new TokenRequestBody(new TokenRequest("softcredential"));
        Call<TokenResponse> call = mIdentityApi.createToken(tokenRequestBody);
        Operation<String> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, TOKEN_MAPPER));
        return operation;
    }

    @Override
    public NabError<String> createSoftToken() {
        TokenRequestBody tokenRequestBody = new TokenRequestBody(new TokenRequest("softcredential"));
        Call<TokenResponse> call = mIdentityApi.createToken(tokenRequestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), TOKEN_MAPPER).execute(call);
    }

    @Override
    public Operation<String> createTouchToken(NabListener<String> listener) {
        // Same endpoint and mapper as createSoftToken, with the token type "touch".
        TokenRequestBody tokenRequestBody = new TokenRequestBody(new TokenRequest("touch"));
        Call<TokenResponse> call = mIdentityApi.createToken(tokenRequestBody);
        Operation<String> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, TOKEN_MAPPER));
        return operation;
    }

    @Override
    public NabError<String> createTouchToken() {
        TokenRequestBody tokenRequestBody = new TokenRequestBody(new TokenRequest("touch"));
        Call<TokenResponse> call = mIdentityApi.createToken(tokenRequestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), TOKEN_MAPPER).execute(call);
    }

    @Override
    public Operation<Void> setQuickBalanceAccounts(List<QuickBalanceAccountSetting> accountList, NabListener<Void> listener) {
        // The setting value is the account list encoded by
        // QuickBalanceSettingsMapper.getQuickBalanceAccountsSaveData. The constructor arguments
        // are ordered identifier, category, data here.
        UserSetting userSetting = new UserSetting(IDENTIFIER_QUICKBALANCE, CATEGORY_QUICKBALANCE,
                QuickBalanceSettingsMapper.getQuickBalanceAccountsSaveData(accountList));
        SetUserSettingsRequestBody body = new SetUserSettingsRequestBody(userSetting);
        Call call = mIdentityApi.setUserSettings(getLineOfBusiness(), body);
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public void getQuickBalanceAccounts(NabListener<List<QuickBalanceAccountSetting>> listener) {
        // Passes the category constant unchanged rather than lowercased as in getUserSettings.
        // GET_QUICK_BALANCE_SETTINGS_MAPPER turns the settings response into the account list, and
        // no Operation is registered.
        Call<GetUserSettingsResponse> call  = mIdentityApi.getUserSettings(getLineOfBusiness(), CATEGORY_QUICKBALANCE);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener, GET_QUICK_BALANCE_SETTINGS_MAPPER));
    }

    @Override
    public Operation<ThirdPartyRegistrationsDTO> getThirdPartyRegistrations(String customerId, String deviceRegId, String type, @NonNull NabListener<ThirdPartyRegistrationsDTO> listener) {
        // Cache-first read keyed only by request type. customerId, deviceRegId and type are not
        // part of the key, so different arguments share one entry.
        Operation<ThirdPartyRegistrationsDTO> operation = registerOperation(listener);
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO,
                REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO);
        List<ThirdPartyRegistrationsDTO> registrations = getCachedObjects(new CacheMapper<ThirdPartyRegistrationsDTO>(),
                ThirdPartyRegistrationsDTO.class, requestInfo);

        if (CollectionUtils.isNotEmpty(registrations)) {
            returnCacheValue(listener, registrations.get(0));
        }

        if (shouldMakeRequest(ThirdPartyRegistrationsDTO.class, requestInfo)) {
            // type is wrapped in OptionalUrlParameter before being passed to the API method.
            Call call = mIdentityApi.getThirdPartyRegistrations(customerId, deviceRegId, new OptionalUrlParameter<>(type));
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, GET_THIRD_PARTY_REGISTRATIONS_MAPPER, getCacheManager(), ThirdPartyRegistrationsDTO.class,
                    REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO, REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO));
        }

        return operation;
    }

    @Override
    public Operation<ThirdPartyRegistrationsDTO> getThirdPartyRegistrations(String type, final @NonNull NabListener<ThirdPartyRegistrationsDTO> listener) {
        // Same cache flow as the overload above, but the call carries only the optional type.
        Operation<ThirdPartyRegistrationsDTO> operation = registerOperation(listener);
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO,
                REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO);
        List<ThirdPartyRegistrationsDTO> registrations = getCachedObjects(new CacheMapper<ThirdPartyRegistrationsDTO>(),
                ThirdPartyRegistrationsDTO.class, requestInfo);

        if (CollectionUtils.isNotEmpty(registrations)) {
            returnCacheValue(listener, registrations.get(0));
        }

        if (shouldMakeRequest(ThirdPartyRegistrationsDTO.class, requestInfo)) {
            Call call = mIdentityApi.getThirdPartyRegistrations(new OptionalUrlParameter<>(type));
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, GET_THIRD_PARTY_REGISTRATIONS_MAPPER, getCacheManager(),
                ThirdPartyRegistrationsDTO.class, REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO, REQ_TYPE_THIRD_PARTY_REGISTRATIONS_INFO));
        }

        return operation;
    }

    @Override
    public Operation<ThirdPartyRegistrationsDTO> getThirdPartyRegistration(String registrationId, NabListener<ThirdPartyRegistrationsDTO> listener) {
        Operation<ThirdPartyRegistrationsDTO> operation = registerOperation(listener);
        // The cache read uses a per-registration key. For example, registrationId "42" gives
        // "THIRD_PARTY_REGISTRATION_INFO/42" as both type and id.
        RequestInfo requestInfo  = new RequestInfo(REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO + "/" + registrationId,
                REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO + "/" + registrationId);
        List<ThirdPartyRegistrationsDTO> registrations = getCachedObjects(new CacheMapper<ThirdPartyRegistrationsDTO>(),
                ThirdPartyRegistrationsDTO.class, requestInfo);

        if (CollectionUtils.isNotEmpty(registrations)) {
            returnCacheValue(listener, registrations.get(0));
        }

        // The freshness check and the cached callback below use the plain request type without the
        // registration id, unlike the read above.
        if (shouldMakeRequest(ThirdPartyRegistrationsDTO.class, new RequestInfo(REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO,
                REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO))) {
            Call call = mIdentityApi.getThirdPartyRegistration(registrationId);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener,
                    GET_THIRD_PARTY_REGISTRATION_MAPPER, getCacheManager(), ThirdPartyRegistrationsDTO.class,
                    REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO, REQ_TYPE_THIRD_PARTY_REGISTRATION_INFO));
        }
        return operation;
    }

    @Override
    public Operation<Void> updateThirdPartyRegistration(ThirdPartyEntityDTO thirdPartyRegistrationDTO, NabListener<Void> listener) {
        // The DTO is mapped to the request body, and its id goes into the call separately. A null
        // DTO throws a NullPointerException here.
        final UpdateThirdPartyRegistrationRequest thirdPartyRegistrationRequest = UPDATE_THIRD_PARTY_REGISTRATION_MAPPER.map(thirdPartyRegistrationDTO);
        final Call call  = mIdentityApi.updateThirdPartyRegistration(thirdPartyRegistrationDTO.getId(), thirdPartyRegistrationRequest);
        final Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<Void> deleteThirdPartyRegistration(ThirdPartyEntityDTO thirdPartyRegistrationDTO, NabListener<Void> listener) {
        // Only the DTO's id is used.
        final Call call = mIdentityApi.deleteThirdPartyRegistration(thirdPartyRegistrationDTO.getId());
        final Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<Void> setAccountsAlertBalanceSms(List<QuickBalanceAccountSetting> accountList, NabListener<Void> listener) {
        // The value is the account list encoded by getSMSAlertAccountsSaveData, under the alert
        // identifier and category.
        UserSetting userSetting = new UserSetting(IDENTIFIER_ALERT_BALANCE_SMS, CATEGORY_ALERT_BALANCE_SMS,
                QuickBalanceSettingsMapper.getSMSAlertAccountsSaveData(accountList));
        final SetUserSettingsRequestBody body = new SetUserSettingsRequestBody(userSetting);
        final Call call  = mIdentityApi.setUserSettings(getLineOfBusiness(), body);
        final Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public Operation<Void> setQuickBalanceAccountsAlertBalanceSmsOff(List<QuickBalanceAccountSetting> accountList, final NabListener<Void> listener) {
        // Same setting as setAccountsAlertBalanceSms, but the value comes from
        // getQuickBalanceSMSAlertAccountsOffData.
        final UserSetting userSetting = new UserSetting(IDENTIFIER_ALERT_BALANCE_SMS, CATEGORY_ALERT_BALANCE_SMS,
                QuickBalanceSettingsMapper.getQuickBalanceSMSAlertAccountsOffData(accountList));
        final SetUserSettingsRequestBody body = new SetUserSettingsRequestBody(userSetting);
        final Call call = mIdentityApi.setUserSettings(getLineOfBusiness(), body);
        final Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }


    @Override
    public Operation<String> createRewardsToken(NabListener<String> listener) {
        // Requests an OIDC assertion for the relying party fixed in the request. ASSERTION_MAPPER
        // reduces the response to a String.
        AssertionRequestBody assertionRequestBody = new AssertionRequestBody(new AssertionRequest(AssertionRequest.AssertionType.OIDC,
                AssertionRequest.RelyingParty.AIMIA));
        Call<AssertionResponse> call = mIdentityApi.createAssertion(assertionRequestBody);
        Operation<String> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation, ASSERTION_MAPPER));
        return operation;
    }

    @Override
    public NabError<String> createRewardsToken() {
        AssertionRequestBody assertionRequestBody = new AssertionRequestBody(new AssertionRequest(AssertionRequest.AssertionType.OIDC,
                AssertionRequest.RelyingParty.AIMIA));
        Call<AssertionResponse> call = mIdentityApi.createAssertion(assertionRequestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), ASSERTION_MAPPER).execute(call);
    }

    @Override
    public Operation<Void> keepAlive(NabListener<Void> listener) {
        // The request has no arguments and no mapper; it completes the registered Void operation.
        Call call = mIdentityApi.keepAlive();
        Operation<Void> operation = registerOperation(listener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Deprecated
    @Override
    public void getBankerInfo(@Nullable NabListener<MyBankerInfo> nabListener) {
        // Literal request type and id strings key the banker info cache. Only shouldMakeRequest is
        // consulted: a refresh skips the cache entirely, and otherwise the cached list is used
        // even if it is empty.
        RequestInfo requestInfo = new RequestInfo("MyBankerInfo.requestType", "MyBankerInfo.requestId");
        MyBankerInfoMapper mapper = new MyBankerInfoMapper();

        if (shouldMakeRequest(MyBankerInfo.class, requestInfo)) {
            Call<MyBankerInfoApiOutput> call  = mIdentityApi.retrieveCustomerBankerInfo(getLineOfBusiness());
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), nabListener, mapper, getCacheManager(), MyBankerInfo.class,
                    "MyBankerInfo.requestType", "MyBankerInfo.requestId"));
        } else {
            List<MyBankerInfo> cachedValue = getCachedObjects(new CacheMapper<MyBankerInfo>(), MyBankerInfo.class, requestInfo);
            // The whole cached list goes to returnSingleCachedValue, which picks the value for the
            // listener. No Operation is registered for this method.
            returnSingleCachedValue(nabListener, cachedValue);
        }
    }

    @Override
    public NabError<MyBankerInfo> getBankerInfo() {
        RequestInfo requestInfo = new RequestInfo("MyBankerInfo.requestType", "MyBankerInfo.requestId");
        MyBankerInfoMapper mapper = new MyBankerInfoMapper();

        // Synchronous form with the same either-or choice between network and cache.
        if (shouldMakeRequest(MyBankerInfo.class, requestInfo)) {
            Call<MyBankerInfoApiOutput> call  = mIdentityApi.retrieveCustomerBankerInfo(getLineOfBusiness());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(), MyBankerInfo.class,
                    "MyBankerInfo.requestType", "MyBankerInfo.requestId").execute(call);
        } else {
            List<MyBankerInfo> cachedValue = getCachedObjects(new CacheMapper<MyBankerInfo>(), MyBankerInfo.class, requestInfo);
            return returnSingleCacheValue(cachedValue);
        }
    }

    @Override
    public void retrieveCustomerBankerRelationshipInfo(@NonNull String contextId, @Nullable NabListener<MyBankerRelationshipInfo> nabListener) {
        // contextId is not part of the request type/id, so every contextId reads and writes the
        // same cached relationship info.
        RequestInfo requestInfo = new RequestInfo("MyBankerRelationshipInfo.requestType",
                "MyBankerRelationshipInfo.requestId");
        MyBankerRelationshipInfoMapper mapper = new MyBankerRelationshipInfoMapper();

        if (shouldMakeRequest(MyBankerRelationshipInfo.class, requestInfo)) {
            Call<MyBankerRelationshipInfoApiOutput> call = mIdentityApi.retrieveBankerRelationshipInfo(getLineOfBusiness(), contextId);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), nabListener, mapper, getCacheManager(), MyBankerRelationshipInfo.class,
                    "MyBankerRelationshipInfo.requestType", "MyBankerRelationshipInfo.requestId"));
        } else {
            List<MyBankerRelationshipInfo> cachedValue = getCachedObjects(new CacheMapper<MyBankerRelationshipInfo>(),
                    MyBankerRelationshipInfo.class, requestInfo);
            // Cached path: the list goes to the listener through returnSingleCachedValue.
            returnSingleCachedValue(nabListener, cachedValue);
        }
    }

    @Override
    public NabError<MyBankerRelationshipInfo> retrieveCustomerBankerRelationshipInfo(@NonNull String contextId) {
        RequestInfo requestInfo = new RequestInfo("MyBankerRelationshipInfo.requestType",
                "MyBankerRelationshipInfo.requestId");
        MyBankerRelationshipInfoMapper mapper = new MyBankerRelationshipInfoMapper();

        // Synchronous form with the same context-independent cache key.
        if (shouldMakeRequest(MyBankerRelationshipInfo.class, requestInfo)) {
            Call<MyBankerRelationshipInfoApiOutput> call = mIdentityApi.retrieveBankerRelationshipInfo(getLineOfBusiness(), contextId);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(), MyBankerRelationshipInfo.class,
                    "MyBankerRelationshipInfo.requestType", "MyBankerRelationshipInfo.requestId").execute(call);
        } else {
            List<MyBankerRelationshipInfo> cachedValue = getCachedObjects(new CacheMapper<MyBankerRelationshipInfo>(),
                    MyBankerRelationshipInfo.class, requestInfo);
            return returnSingleCacheValue(cachedValue);
        }
    }

    @Override
    public void retrieveServicingTeamInfo(@NonNull String contextId, @NonNull NabListener<ServicingTeamInfo> nabListener) {
        // As with relationship info, the cache key ignores contextId. The API call passes only
        // contextId, without line of business.
        RequestInfo requestInfo = new RequestInfo("ServicingTeamInfo.requestType", "ServicingTeamInfo.requestId");
        ServicingTeamInfoDomainMapper mapper = new ServicingTeamInfoDomainMapper();
        if (shouldMakeRequest(ServicingTeamInfo.class, requestInfo)) {
            Call<ServicingTeamInfoApiOutput> call = mIdentityApi.retrieveBusinessServicingTeam(contextId);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), nabListener, mapper, getCacheManager(), ServicingTeamInfo.class,
                    "ServicingTeamInfo.requestType", "ServicingTeamInfo.requestId"));
        } else {
            List<ServicingTeamInfo> cachedValue = getCachedObjects(new CacheMapper<ServicingTeamInfo>(),
                    ServicingTeamInfo.class, requestInfo);
            returnSingleCachedValue(nabListener, cachedValue);
        }
    }

    @Override
    public NabError<ServicingTeamInfo> retrieveServicingTeamInfo(@NonNull String contextId) {
        // Synchronous servicing-team read with the same key and either-or logic.
        RequestInfo requestInfo = new RequestInfo("ServicingTeamInfo.requestType", "ServicingTeamInfo.requestId");
        ServicingTeamInfoDomainMapper mapper = new ServicingTeamInfoDomainMapper();
        if (shouldMakeRequest(ServicingTeamInfo.class, requestInfo)) {
            Call<ServicingTeamInfoApiOutput> call = mIdentityApi.retrieveBusinessServicingTeam(contextId);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(), ServicingTeamInfo.class,
                    "ServicingTeamInfo.requestType", "ServicingTeamInfo.requestId").execute(call);
        } else {
            List<ServicingTeamInfo> cachedValue = getCachedObjects(new CacheMapper<ServicingTeamInfo>(),
                    ServicingTeamInfo.class, requestInfo);
            return returnSingleCacheValue(cachedValue);
        }
    }

    @Override
    public Operation<Void> registerCustomerSecuritySettings(@NonNull SmsSecurity smsSecurity,
                                                            @Nullable AuthzAnswer answer,
                                                            @NonNull NabListener<Void> nabListener) {
        SecuritySettings securitySettings = new SecuritySettings(smsSecurity);
        // The SMS security settings are wrapped and sent together with the optional authorisation
        // answer under the caller's line of business.
        SecuritySettingsRequestBody requestBody = new SecuritySettingsRequestBody(securitySettings, answer);
        Call call = mIdentityApi.registerSecuritySettings(getLineOfBusiness(), requestBody);
        Operation<Void> operation = registerOperation(nabListener);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), operation));
        return operation;
    }

    @Override
    public NabError<PartnerRegistrationList> retrievePartnerRegistrations() {
        // The request info matches CACHE_POLICY_GET_OUTBOUND_PARTNER_REGISTRATIONS, whose Forever
        // policy applyCachePolicies registers.
        RequestInfo requestInfo = new RequestInfo(REQ_TYPE_OUTBOUND_PARTNER_REGISTRATIONS_INFO,
                REQ_TYPE_OUTBOUND_PARTNER_REGISTRATIONS_INFO);
        GetPartnerRegistrationMapper mapper = new GetPartnerRegistrationMapper();

        // A refresh skips the cache. Otherwise the cached list is reduced to one value by
        // returnSingleCacheValue.
        if (shouldMakeRequest(PartnerRegistrationList.class, requestInfo)) {
            Call<PartnerRegistrationApiOutput> call = mIdentityApi.retrievePartnersRegistration(getLineOfBusiness());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(), PartnerRegistrationList.class,
                    REQ_TYPE_OUTBOUND_PARTNER_REGISTRATIONS_INFO, REQ_TYPE_OUTBOUND_PARTNER_REGISTRATIONS_INFO).execute(call);
        } else {
            List<PartnerRegistrationList> registrationLists = getCachedObjects(new CacheMapper<PartnerRegistrationList>(),
                    PartnerRegistrationList.class, requestInfo);
            return returnSingleCacheValue(registrationLists);
        }
    }

    @Override
    public @NonNull NabError<InitiateOauth> initiateOauthRequest(int partnerId,
                                                                 int serviceId,
                                                                 @NonNull OAuthVersion oAuthVersion) {
        // The ids go into the request as decimal strings; partnerId 12 becomes "12".
        String partner = String.valueOf(partnerId);
        String service = String.valueOf(serviceId);

        OauthInitRequestBody body = new OauthInitRequestBody();
        // The nested request object is created and assigned before its version field is set, so it
        // is not null when written.
        body.oauthInitRequest = new OauthInitRequestBody.OauthInitRequest();
        body.oauthInitRequest.oauthVersion = oAuthVersion.getVersion();

        Call<InitiateOauthApiOutput> call = mIdentityApi.initiateOauthRequest(partner, service, body);
        return new RetrofitCallExecutor<>(getRetrofit(), INITIATE_OAUTH_LINK_MAPPER).execute(call);
    }

    @Override
    public NabError<NabResponse> oauthPartnerCallback(int partnerId,
                                                      int serviceId,
                                                      @NonNull String requestToken,
                                                      @NonNull String verifierToken,
                                                      @Nullable String refreshedToken) {
        String partnerIdString = String.valueOf(partnerId);
        String serviceIdString = String.valueOf(serviceId);

        // Both tokens are checked before any request is built. A token that TextUtils.isBlank
        // rejects throws IllegalArgumentException, so nothing is sent.
        if(TextUtils.isBlank(requestToken)) {
            throw new IllegalArgumentException("Request Token is required ");
        }

        if(TextUtils.isBlank(verifierToken)) {
            throw new IllegalArgumentException("Verification Code is required");
        }

        // refreshedToken may be null and is wrapped as an optional URL parameter. The request and
        // verifier tokens are passed as required.
        Call<NabResponse> call = mIdentityApi.oauthPartnerCallback(partnerIdString,
                                                                      serviceIdString,
                                                                      requestToken,
                                                                      verifierToken,
                                                                      new OptionalUrlParameter<>(refreshedToken));
        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(call);
    }

    @Override
    public NabError<NabResponse> deregisterPartner(int partnerId, int serviceId) {
        String partnerIdString = String.valueOf(partnerId);
        String serviceIdString = String.valueOf(serviceId);

        // Only the stringified partner and service ids are sent; the NabResponse is passed through
        // unchanged.
        Call<NabResponse> call = mIdentityApi.deregisterPartner(partnerIdString, serviceIdString);
        return new RetrofitCallExecutor<>(getRetrofit(), new PassthroughDomainMapper(NabResponse.class)).execute(call);
    }

    @Override
    public void invalidateOutboundPartnersListCache() {
        // Drops every cached PartnerRegistrationList model regardless of request key, so the next
        // retrievePartnerRegistrations can no longer be served from the cache.
        getCacheManager().removeAllDomainModels(PartnerRegistrationList.class);
    }

}
