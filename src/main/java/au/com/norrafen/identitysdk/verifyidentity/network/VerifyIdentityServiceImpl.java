/*
 * Implements the verification-URL service on the shared Retrofit base service. It builds the
 * request from a Retrofit API interface and runs it through the core call executor. The executor
 * maps the response body to the domain value with VerificationUrlResponseMapper. The constructor
 * only forwards its arguments to the base class.
 */
package au.com.norrafen.identitysdk.verifyidentity.network;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.BaseService;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor;
import au.com.norrafen.identitysdk.verifyidentity.VerifyIdentityService;
import au.com.norrafen.identitysdk.verifyidentity.domain.VerificationUrl;
import au.com.norrafen.identitysdk.verifyidentity.network.mapper.VerificationUrlResponseMapper;
import au.com.norrafen.identitysdk.verifyidentity.network.response.VerificationUrlResponse;

import kotlin.Lazy;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class VerifyIdentityServiceImpl extends BaseService implements VerifyIdentityService {
    /**
     * Field initializers run after the base constructor, so createApi is called once the base
     * class already holds the Retrofit, cache, brand and line-of-business settings.
     */
    private final Lazy<VerifyIdentityApi> api = createApi(VerifyIdentityApi.class);

    public VerifyIdentityServiceImpl(Lazy<Retrofit> retrofit, CacheManager cacheManager, String brand, String lineOfBusiness) {
        super(retrofit, cacheManager, brand, lineOfBusiness);
    }

    private final VerifyIdentityApi getApi() {
        return api.getValue();
    }

    @Override
    public ApiResult<VerificationUrl> getVerificationUrl() {
        Call<VerificationUrlResponse> request = getApi().getVerificationUrl();
        // A new executor and mapper are built on every call; the mapper supplies both the expected
        // response class and the conversion to VerificationUrl.
        return new RetrofitCallExecutor<>(getRetrofit(), new VerificationUrlResponseMapper()).execute(request);
    }
}
