/*
 * Implements the post-login service over Retrofit. Each getPostLoginData call builds a new request
 * from the API instance, runs it through a RetrofitCallExecutor, and maps the response with
 * PostLoginResponseMapper into an ApiResult.
 */
package au.com.norrafen.identitysdk.postlogin.network;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.BaseService;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor;
import au.com.norrafen.identitysdk.postlogin.PostLoginService;
import au.com.norrafen.identitysdk.postlogin.domain.PostLoginData;
import au.com.norrafen.identitysdk.postlogin.network.mapper.PostLoginResponseMapper;
import au.com.norrafen.identitysdk.postlogin.network.response.PostLoginResponse;

import kotlin.Lazy;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class PostLoginServiceImpl extends BaseService implements PostLoginService {

    /**
     * Created through the base service's createApi and held as a Lazy, whose value getApi reads on
     * each call.
     */
    private final Lazy<PostLoginApi> apiProvider = createApi(PostLoginApi.class);

    public PostLoginServiceImpl(Lazy<Retrofit> retrofit, CacheManager cacheManager, String brand, String lineOfBusiness) {
        super(retrofit, cacheManager, brand, lineOfBusiness);
    }

    private PostLoginApi getApi() {
        return apiProvider.getValue();
    }

    @Override
    public ApiResult<PostLoginData> getPostLoginData() {
        Call<PostLoginResponse> postLoginDataCall = getApi().getPostLoginData();
        // A new executor and mapper are built per call; the executor gets the Retrofit instance
        // from the base class together with the mapper that turns the response into PostLoginData.
        return new RetrofitCallExecutor<>(getRetrofit(), new PostLoginResponseMapper())
                .execute(postLoginDataCall);
    }
}
