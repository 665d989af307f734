/*
 * Implements LoanModsService on top of the core BaseService. The constructor hands the lazy
 * Retrofit, cache manager, brand and line of business to the base class and gets a lazy
 * LoanModsApi back from createApi. Each retrieveHomeLoanModificationType call builds the Retrofit
 * Call, then runs it through a new RetrofitCallExecutor paired with a HomeLoanModificationMapper.
 * The mapper turns the response body into HomeLoanModificationTypes, which the call returns inside
 * an ApiResult.
 */
package au.com.norrafen.accountssdk.loanmodification.network;

import au.com.norrafen.accountssdk.loanmodification.LoanModsService;
import au.com.norrafen.accountssdk.loanmodification.domain.HomeLoanModificationTypes;
import au.com.norrafen.accountssdk.loanmodification.network.mapper.HomeLoanModificationMapper;
import au.com.norrafen.accountssdk.loanmodification.network.response.loanmodstypes.v2.HomeLoanModificationOptionsOutput;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.BaseService;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class LoanModsServiceImpl extends BaseService implements LoanModsService {

    private final Lazy<LoanModsApi> apiLazy;

    public LoanModsServiceImpl(Lazy<Retrofit> retrofit, CacheManager cacheManager, String brand, String lineOfBusiness) {
        super(retrofit, cacheManager, brand, lineOfBusiness);
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
        Intrinsics.checkParameterIsNotNull(brand, "brand");
        Intrinsics.checkParameterIsNotNull(lineOfBusiness, "lineOfBusiness");
        // getApi() reads this through Lazy.getValue(), which yields the same instance once it has
        // been initialised.
        this.apiLazy = this.createApi(LoanModsApi.class);
    }

    private LoanModsApi getApi() {
        return apiLazy.getValue();
    }

    @Override
    public ApiResult<HomeLoanModificationTypes> retrieveHomeLoanModificationType(String accountToken, String accountId) {
        Intrinsics.checkParameterIsNotNull(accountToken, "accountToken");
        Intrinsics.checkParameterIsNotNull(accountId, "accountId");
        // The API takes accountId first and accountToken second, the reverse of this method's
        // parameters; swapping them would put the token into the URL path.
        Call<HomeLoanModificationOptionsOutput> call = this.getApi().retrieveHomeLoanModificationModOptions(accountId, accountToken);
        // A new executor and a new mapper are made for every request, using the Retrofit instance
        // inherited from BaseService.
        return new RetrofitCallExecutor(getRetrofit(), (DomainMapper)(new HomeLoanModificationMapper())).execute(call);
    }
}
