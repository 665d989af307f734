/*
 * Implements the session signing contract over Retrofit. Each call wraps the device id and
 * signature in a request object and builds a call through the endpoint interface held in a Lazy.
 * It then hands that call to a RetrofitCallExecutor, together with a mapper that turns the
 * response into the domain token. The constructor only forwards its dependencies to the base
 * service.
 */
package au.com.norrafen.connect.sdk.identity.sessionsigning.network;

import au.com.norrafen.connect.sdk.identity.domain.SessionSigningToken;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.connect.sdk.identity.sessionsigning.network.mapper.SessionSigningTokenMapper;
import au.com.norrafen.connect.sdk.identity.sessionsigning.network.request.signingtoken.v1.SessionSigningTokenRequest;
import au.com.norrafen.connect.sdk.identity.sessionsigning.network.response.signingtoken.v1.SessionSigningTokenResponse;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.BaseService;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor;

import kotlin.Lazy;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * SessionSigningService implementation
 */
public final class SessionSigningServiceImpl extends BaseService
        implements SessionSigningService {

    /**
     * Built by the base service's createApi and held as a Lazy; getApi reads it through getValue
     * on every request.
     */
    private final Lazy<SessionSigningApi> api = createApi(SessionSigningApi.class);

    public SessionSigningServiceImpl(Lazy<Retrofit> retrofit, CacheManager cacheManager, String brand, String lineOfBusiness) {
        super(retrofit, cacheManager, brand, lineOfBusiness);
    }

    private SessionSigningApi getApi() {
        return api.getValue();
    }

    @Override
    public ApiResult<SessionSigningToken> getSessionSigningToken(String deviceId, String signature) {

        SessionSigningTokenRequest request = new SessionSigningTokenRequest(deviceId, signature);
        Call<SessionSigningTokenResponse> tokenCall = getApi().getSessionSigningToken(request);

        // A new executor and mapper are created per call; the executor runs the call against the
        // shared Retrofit instance and the mapper produces the SessionSigningToken.
        return new RetrofitCallExecutor<>(getRetrofit(), new SessionSigningTokenMapper()).execute(tokenCall);
    }
}
