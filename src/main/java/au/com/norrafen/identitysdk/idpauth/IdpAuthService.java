package au.com.norrafen.identitysdk.idpauth;

import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.identitysdk.idpauth.domain.AuthChallenge;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;
import au.com.norrafen.identitysdk.idpauth.domain.ResetUserChallenge;

/**
 * Token, challenge and reset calls to the IdP. Each WithSecurityHeader variant goes through the
 * same request path as its plain counterpart. The plain versions never send a sensor data header.
 */
public interface IdpAuthService extends SdkService {
    /**
     * Get unauthenticated token
     *
     * @param dafClientId Client id
     *
     * @return ApiResult<AuthToken>
     */
    ApiResult<AuthToken> getAnonymousToken(String dafClientId);


    /**
     * Login with token OTP
     *
     * @param clientId            Client id
     * @param tenantId            Tenant the user belongs to
     * @param customerReg         Username of the user
     * @param txnId               Transaction id
     * @param otp                 One time password
     * @param includeTenantHeader Whether the tenant is also sent as a header
     *
     * @return ApiResult<AuthToken>
     */
    ApiResult<AuthToken> getUsernameOTPToken(String clientId,
                                             String tenantId,
                                             String customerReg,
                                             String txnId,
                                             String otp,
                                            boolean includeTenantHeader);

    /**
     * Same as getUsernameOTPToken. The difference is that acfSensorDataHeader is also sent as the
     * X-acf-sensor-data header when it is non-empty.
     */
    ApiResult<AuthToken> getUsernameOTPTokenWithSecurityHeader(String clientId,
                                                                String tenantId,
                                                               String customerReg,
                                                               String txnId,
                                                               String otp,
                                                               boolean tenantHeader,
                                                               String acfSensorDataHeader);

    /**
     * Generate OTP challenge to login
     *
     * @param tenantId        Tenant the user belongs to
     * @param customerReg     Username of the user
     * @param anonymousToken  Anonymous token sent as bearer authorization
     *
     * @return ApiResult<AuthChallenge>
     */
    ApiResult<AuthChallenge> generateOAuthOTPChallenge(String tenantId, String customerReg, String anonymousToken);

    /**
     * Same as generateOAuthOTPChallenge. The sensor data header is added only when it is
     * non-empty.
     */
    ApiResult<AuthChallenge> generateOAuthOTPChallengeWithSecurityHeader(String tenantId,
                                                                          String customerReg,
                                                                          String anonymousToken,
                                                                          String acfSensorDataHeader);

    /**
     * Reset user with provided challenge question
     *
     * @param resetUserChallenge  Object to hold the auth answer
     * @param authorizationToken  The authorization token
     *
     * @return ApiResult<Boolean>
     */
    ApiResult<Boolean> resetUser(ResetUserChallenge resetUserChallenge, String authorizationToken);

    /**
     * Same as resetUser. The sensor data header is added only when it is non-empty.
     */
    ApiResult<Boolean> resetUserWithSecurityHeader(ResetUserChallenge resetUserChallenge,
                                                    String authorizationToken,
                                                    String acfSensorDataHeader);


    /**
     * Exchange an access token for a new token
     *
     * @param dafClientId Client id
     * @param authorizationToken Actor access token
     * @param audience Requested scope
     *
     * @return ApiResult<AuthToken>
     */
    ApiResult<AuthToken> generateTokenExchange(String dafClientId,String authorizationToken, String audience);
}
