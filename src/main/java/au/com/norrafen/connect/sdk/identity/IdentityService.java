package au.com.norrafen.connect.sdk.identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.sdk.identity.domain.AccountSummaryConfig;
import au.com.norrafen.connect.sdk.identity.domain.CreateDomesticPaymentConfig;
import au.com.norrafen.connect.sdk.identity.domain.EsgLoginResult;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfigV2;
import au.com.norrafen.connect.sdk.identity.domain.HeartbeatData;
import au.com.norrafen.connect.sdk.identity.domain.PaymentRegisterConfig;
import au.com.norrafen.connect.sdk.identity.domain.SessionSigningHealthCheck;
import au.com.norrafen.connect.sdk.identity.domain.SessionSigningToken;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.connect.sdk.identity.network.request.GlobalConfigOption;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

/**
 * Results come wrapped in NabError, with Void where there is no payload. The token registration
 * methods are inherited from TokenRegistrationService, which IdentityEsgService also extends.
 */
public interface IdentityService extends TokenRegistrationService, SdkService {

    /**
     * Gets the permissions of the currently logged in user.
     */
    NabError<UserPermissions> getUserPermissions();

    /**
     * Gets the account summary configuration of the currently logged in user.
     */
    NabError<AccountSummaryConfig> getUserAccountSummaryConfig();

    /**
     * Invalidates the cache of [AccountSummaryConfig].
     */
    void invalidateUserAccountSummaryConfig();



    /*
     * Heartbeat & Logout
     */

    /**
     * Checks whether the given session is still alive on the server.
     *
     * @param sessionId Session Id to check
     */
    NabError<Void> heartbeat(String sessionId);



    /**
     * Logs in through the ESG.
     *
     * @return EsgLoginResult information
     */
    @Deprecated
    NabError<EsgLoginResult> esgLogin();

    /**
     * Logs in through the ESG with the given security header.
     *
     * @return EsgLoginResult information
     */
    @Deprecated
    NabError<EsgLoginResult> esgLoginWithSecurityHeader(String xNabSecurityHeader);

    /**
     * Checks through the ESG whether the given session is still alive on the server.
     */
    NabError<Void> esgHeartbeat(String sessionId, String xNabSecurityHeader);

    /**
     * Logs the user out of the given session.
     * @param sessionId sessionId
     * @return Logout result
     */
    NabError<Void> logoutV2(@NonNull String sessionId);


    /**
     * Logs the user out.
     */
    @Deprecated
    NabError<Void> logout();

    /**
     * Deprecated like esgLogin. The session calls not deprecated are heartbeat, esgHeartbeat and
     * logoutV2.
     */
    @Deprecated
    NabError<Void> login(String p0, String p1);

    @Deprecated
    NabError<Void> login(String p0, String p1, String p2);

    @Deprecated
    NabError<SessionSigningHealthCheck> getSessionSigningHealthCheck();

    @Deprecated
    NabError<SessionSigningToken> getSessionSigningToken(String p0, String p1);


    /**
     * Gets the global config.
     */
    @Deprecated
    NabError<GlobalConfig> getGlobalConfig();


    /**
     * Get version 2 of global config
     * @return Global config result
     */
    NabError<GlobalConfigV2> getGlobalConfigV2(@NonNull GlobalConfigOption options);

    /**
     * Same name as the options overload, but it returns ApiResult of GlobalConfig rather than
     * NabError of GlobalConfigV2. Only the parameter list decides which one is called.
     */
    ApiResult<GlobalConfig> getGlobalConfigV2();

    /**
     * Invalidates the cache of [[GlobalConfig]].
     */
    @Deprecated
    void invalidateGlobalConfigCache();

    /**
     * Gets the create domestic payment configuration.
     */
    NabError<CreateDomesticPaymentConfig> getCreateDomesticPaymentConfig();

    /**
     * @return the cached [[CreateDomesticPaymentConfig]], or null if none is cached.
     */
    @Nullable
    CreateDomesticPaymentConfig getCreateDomesticPaymentConfigFromCache();

    /**
     * Invalidates the cache of [[CreateDomesticPaymentConfig]].
     */
    void invalidateCreateDomesticPaymentConfigCache();

    /**
     * Gets the payment register configuration.
     */
    NabError<PaymentRegisterConfig> getPaymentRegisterConfig();

    /**
     * @return the cached [[PaymentRegisterConfig]], or null if none is cached.
     */
    @Nullable
    PaymentRegisterConfig getPaymentRegisterConfigFromCache();

    /**
     * Cache counterpart of getPaymentRegisterConfigFromCache.
     */
    void invalidatePaymentRegisterConfigCache();

    /**
     * Takes no session id, unlike heartbeat and esgHeartbeat.
     */
    NabError<HeartbeatData> getHeartbeatData();
}
