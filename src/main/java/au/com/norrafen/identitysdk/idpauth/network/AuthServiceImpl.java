/*
 * Implements IdpAuthService by building each request body, choosing the headers to send, and
 * running the Retrofit call through a RetrofitCallExecutor that maps the response into an
 * ApiResult. Each plain and WithSecurityHeader pair checks its arguments for null, then shares one
 * private request method, with the plain variant passing a null sensor header. Token requests
 * classify failures with ErrorIdpAuthResponseIdentifier, while the challenge and reset requests
 * pass none. The Retrofit interface is obtained once in the constructor as a Lazy and resolved
 * through getApi on each use.
 */
package au.com.norrafen.identitysdk.idpauth.network;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.challenge.AuthAnswerKt;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.BaseService;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.identitysdk.idpauth.domain.ActorTokenType;
import au.com.norrafen.identitysdk.idpauth.domain.AuthChallenge;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;
import au.com.norrafen.identitysdk.idpauth.domain.GrantType;
import au.com.norrafen.identitysdk.idpauth.domain.ResetUserChallenge;
import au.com.norrafen.identitysdk.idpauth.domain.SubjectTokenType;
import au.com.norrafen.identitysdk.idpauth.error.ErrorIdpAuthResponseIdentifier;
import au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2.GenericResponseMapper;
import au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2.OAuthChallengeRequestBody;
import au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2.OAuthChallengeResponse;
import au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2.OAuthChallengeResponseMapper;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.AuthRequestBody;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.AuthResponse;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.AuthResponseMapper;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.ResetUserRequestBody;
import au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1.UsernameOTPRequestBody;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class AuthServiceImpl extends BaseService implements IdpAuthService {
    /**
     * Lazily created AuthApi; getApi is the only place it is read.
     */
    private final Lazy<AuthApi> api;

    public AuthServiceImpl(Lazy<Retrofit> retrofit,
                           CacheManager cacheManager,
                           String brand,
                           String lineOfBusiness) {
        // The superclass receives the arguments before the null checks below run, so it sees them
        // unchecked.
        super(retrofit, cacheManager, brand, lineOfBusiness);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(lineOfBusiness, "lineOfBusiness");
        // createApi is inherited from BaseService; its Lazy result is stored here and only
        // resolved in getApi.
        this.api = createApi(AuthApi.class);
    }

    private AuthApi getApi() {
        // getValue creates the AuthApi on first use and returns that same instance on every later
        // call.
        return this.api.getValue();
    }

    @Override
    public ApiResult<AuthToken> getAnonymousToken(String dafClientId) {
        // Throws on a null client id before any request is built.
        Intrinsics.checkNotNullParameter(dafClientId, "dafClientId");
        // Anonymous grant carrying only the client id and a single fixed scope; no extra headers
        // are added.
        AuthRequestBody body = new AuthRequestBody.Builder()
                .clientId(dafClientId)
                .grantType(GrantType.ANONYMOUS.getValue())
                .scope("idp:user")
                .build();

        Call<AuthResponse> authResponseCall = getApi().getAnonymousAuthToken(body);
        // A new executor is built for each call: AuthResponseMapper turns a success into an
        // AuthToken, and ErrorIdpAuthResponseIdentifier classifies error bodies by their error
        // code.
        return new RetrofitCallExecutor<AuthResponse, AuthToken>(
                getRetrofit(),
                new AuthResponseMapper(),
                new ErrorIdpAuthResponseIdentifier()
        ).execute(authResponseCall);
    }

    @Override
    public ApiResult<AuthToken> getUsernameOTPToken(String dafClientId,
                                                    String tenant,
                                                    String userId,
                                                    String txnId,
                                                    String otp,
                                                    boolean includeTenantHeader) {
        Intrinsics.checkNotNullParameter(dafClientId, "dafClientId");
        Intrinsics.checkNotNullParameter(tenant, "tenant");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(txnId, "txnId");
        Intrinsics.checkNotNullParameter(otp, "otp");

        // A null sensor header makes the shared method leave out the sensor-data header entirely.
        return requestUsernameOtpToken(dafClientId, tenant, userId, txnId, otp, includeTenantHeader, null);
    }

    @Override
    public ApiResult<AuthToken> getUsernameOTPTokenWithSecurityHeader(String dafClientId,
                                                                       String tenant,
                                                                       String userId,
                                                                       String txnId,
                                                                       String otp,
                                                                       boolean includeTenantHeader,
                                                                       String sensorDataHeader) {
        Intrinsics.checkNotNullParameter(dafClientId, "dafClientId");
        Intrinsics.checkNotNullParameter(tenant, "tenant");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(txnId, "txnId");
        Intrinsics.checkNotNullParameter(otp, "otp");
        // Null is rejected here, but an empty string passes and is then treated exactly like a
        // missing sensor header.
        Intrinsics.checkNotNullParameter(sensorDataHeader, "sensorDataHeader");

        return requestUsernameOtpToken(dafClientId, tenant, userId, txnId, otp, includeTenantHeader, sensorDataHeader);
    }

    /**
     * Shared by both OTP token methods: builds the OTP grant body, then picks one of four header
     * combinations from includeTenantHeader and whether a non-empty sensor header was given.
     */
    private ApiResult<AuthToken> requestUsernameOtpToken(String dafClientId,
                                                         String tenantId,
                                                         String customerReg,
                                                         String txnId,
                                                         String otp,
                                                         boolean includeTenantHeader,
                                                         String acfSensorDataHeader) {
        // The tenant always goes in the body; includeTenantHeader only decides whether it is
        // repeated as a header. The scope asks for two space-separated scopes.
        UsernameOTPRequestBody body = new UsernameOTPRequestBody.Builder()
                .clientId(dafClientId)
                .grantType(GrantType.USERNAME_OTP.getValue())
                .tenant(tenantId)
                .username(customerReg)
                .txnId(txnId)
                .otp(otp)
                .scope("idp:user idp:token")
                .build();

        Call<AuthResponse> authResponseCall;
        // Empty and null are treated alike, so only a non-empty value adds the sensor-data header.
        if(acfSensorDataHeader != null && !acfSensorDataHeader.isEmpty()) {
            if(includeTenantHeader) {
                // Sends both the tenant header and the sensor-data header. String.valueOf returns
                // tenantId unchanged here, because the public callers already reject null.
                Map<String, String> headerMap = MapsKt.mapOf(
                        TuplesKt.to("x-nab-tenant", String.valueOf(tenantId)),
                        TuplesKt.to("X-acf-sensor-data", acfSensorDataHeader)
                );
                authResponseCall = getApi().getUsernameOTPAuthToken(body, headerMap);
            } else {
                Map<String, String> headerMap = MapsKt.mapOf(
                        TuplesKt.to("X-acf-sensor-data", acfSensorDataHeader)
                );
                authResponseCall = getApi().getUsernameOTPAuthToken(body, headerMap);
            }
        } else {
            if(includeTenantHeader) {
                // Sends the tenant header only, because no sensor data was given.
                Map<String, String> headerMap = MapsKt.mapOf(TuplesKt.to("x-nab-tenant", String.valueOf(tenantId)));
                authResponseCall = getApi().getUsernameOTPAuthToken(body, headerMap);
            } else {
                // With neither header, the overload without a header map is used, so no extra
                // headers are sent.
                authResponseCall = getApi().getUsernameOTPAuthToken(body);
            }
        }

        // Uses the same mapping and error classification as the anonymous token request.
        return new RetrofitCallExecutor<AuthResponse, AuthToken>(
                getRetrofit(),
                new AuthResponseMapper(),
                new ErrorIdpAuthResponseIdentifier()
        ).execute(authResponseCall);
    }

    @Override
    public ApiResult<AuthChallenge> generateOAuthOTPChallenge(String tenant,
                                                              String userId,
                                                              String anonymousToken) {
        Intrinsics.checkNotNullParameter(tenant, "tenant");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(anonymousToken, "anonymousToken");

        return requestOAuthOtpChallenge(tenant, userId, anonymousToken, null);
    }

    @Override
    public ApiResult<AuthChallenge> generateOAuthOTPChallengeWithSecurityHeader(String tenant,
                                                                                 String userId,
                                                                                 String anonymousToken,
                                                                                 String sensorDataHeader) {
        Intrinsics.checkNotNullParameter(tenant, "tenant");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(anonymousToken, "anonymousToken");
        // Only null is rejected; an empty sensor header still produces a request without the
        // sensor-data header.
        Intrinsics.checkNotNullParameter(sensorDataHeader, "sensorDataHeader");

        return requestOAuthOtpChallenge(tenant, userId, anonymousToken, sensorDataHeader);
    }

    private ApiResult<AuthChallenge> requestOAuthOtpChallenge(String tenantId,
                                                              String customerReg,
                                                              String anonymousToken,
                                                              String acfSensorDataHeader) {
        // The challenge body carries the tenant, the username and the OTP grant type, but, unlike
        // the token request, no client id.
        OAuthChallengeRequestBody body = new OAuthChallengeRequestBody.Builder()
                .tenant(tenantId)
                .username(customerReg)
                .grantType(GrantType.USERNAME_OTP.getValue())
                .build();

        // Unlike the token requests, the executor below is given no
        // ErrorIdpAuthResponseIdentifier, so ErrorIdpAuthError does not classify error codes here.
        Call<OAuthChallengeResponse> otpChallengeResponseCall;
        if(acfSensorDataHeader != null && !acfSensorDataHeader.isEmpty()) {
            // The anonymous token becomes the Authorization value, for example token abc gives
            // "Bearer abc"; the sensor header is added beside it only when it is non-empty.
            Map<String, String> headerMap = MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer "+anonymousToken),
                    TuplesKt.to("X-acf-sensor-data", acfSensorDataHeader));
            otpChallengeResponseCall = getApi().getOAuthOTPChallenge(body, headerMap);
        } else {
            Map<String, String> headerMap = MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer "+anonymousToken));
            otpChallengeResponseCall = getApi().getOAuthOTPChallenge(body, headerMap);
        }

        // Uses the executor's default error response identifier
        return new RetrofitCallExecutor<OAuthChallengeResponse, AuthChallenge>(
                getRetrofit(),
                new OAuthChallengeResponseMapper()
        ).execute(otpChallengeResponseCall);
    }

    @Override
    public ApiResult<Boolean> resetUser(ResetUserChallenge resetUserChallenge, String authorizationToken) {
        Intrinsics.checkNotNullParameter(resetUserChallenge, "resetUserChallenge");
        Intrinsics.checkNotNullParameter(authorizationToken, "authorizationToken");

        return requestResetUser(resetUserChallenge, authorizationToken, null);
    }

    @Override
    public ApiResult<Boolean> resetUserWithSecurityHeader(ResetUserChallenge resetUserChallenge,
                                                           String authorizationToken,
                                                           String sensorDataHeader) {
        Intrinsics.checkNotNullParameter(resetUserChallenge, "resetUserChallenge");
        Intrinsics.checkNotNullParameter(authorizationToken, "authorizationToken");
        Intrinsics.checkNotNullParameter(sensorDataHeader, "sensorDataHeader");

        return requestResetUser(resetUserChallenge, authorizationToken, sensorDataHeader);
    }

    private ApiResult<Boolean> requestResetUser(ResetUserChallenge resetUserChallenge,
                                                String authorizationToken,
                                                String acfSensorDataHeader) {
        // Starts with a body whose answer is null and replaces it only when the challenge carries
        // an answer, so a challenge without an answer still sends a request.
        ResetUserRequestBody body = new ResetUserRequestBody(null);
        if (resetUserChallenge.getAuthAnswer() != null) {
            // The answer is passed through AuthAnswerKt.getAnswerRequestBody before it is wrapped
            // in the body.
            body = new ResetUserRequestBody(AuthAnswerKt.getAnswerRequestBody(resetUserChallenge.getAuthAnswer()));
        }

        // The response is read as a raw Object, and GenericResponseMapper in the executor below
        // turns it into the Boolean result; no ErrorIdpAuthResponseIdentifier is passed.
        Call<Object> resetUserChallengeCall;
        if(acfSensorDataHeader != null && !acfSensorDataHeader.isEmpty()) {
        // Authorization carries the given token as a bearer value, with the sensor header added
        // only when it is non-empty.
        Map<String, String> headerMap = MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer "+authorizationToken),
                TuplesKt.to("X-acf-sensor-data", acfSensorDataHeader));
        resetUserChallengeCall = getApi().resetUserChallenge(body, headerMap);
        } else {
            Map<String, String> headerMap = MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer "+authorizationToken));
            resetUserChallengeCall = getApi().resetUserChallenge(body, headerMap);
        }
        // Uses the executor's default error response identifier
        return new RetrofitCallExecutor<Object, Boolean>(
                getRetrofit(),
                new GenericResponseMapper()
        ).execute(resetUserChallengeCall);
    }

    /**
     * Exchanges an access token for a new token: the actor is the given access token, the subject
     * is the client id itself, and the third argument becomes the requested scope.
     */
    @Override
    public ApiResult<AuthToken> generateTokenExchange(String dafClientId, String actorToken, String scope) {
        Intrinsics.checkNotNullParameter(dafClientId, "dafClientId");
        Intrinsics.checkNotNullParameter(actorToken, "actorToken");
        Intrinsics.checkNotNullParameter(scope, "scope");
        // The requested and actor token types both use the access-token URN. For example, client
        // c1 with token t1 and scope s sends c1 as both client id and subject token, t1 as the
        // actor token, and s as the scope.
        AuthRequestBody body = new AuthRequestBody.Builder()
                .clientId(dafClientId)
                .grantType(GrantType.TOKEN_EXCHANGE.getValue())
                .requestedTokenType(ActorTokenType.ACCESS_TOKEN.getValue())
                .actorToken(actorToken)
                .actorTokenType(ActorTokenType.ACCESS_TOKEN.getValue())
                .subjectToken(dafClientId)
                .subjectTokenType(SubjectTokenType.CLIENT_ID.getValue())
                .scope(scope).build();

        // Posts to the same token endpoint as the other grants, with the same mapping and error
        // classification.
        Call<AuthResponse> authResponseCall = getApi().getTokenExchange(body);
        return new RetrofitCallExecutor<AuthResponse, AuthToken>(
                getRetrofit(),
                new AuthResponseMapper(),
                new ErrorIdpAuthResponseIdentifier()
        ).execute(authResponseCall);
    }
}
