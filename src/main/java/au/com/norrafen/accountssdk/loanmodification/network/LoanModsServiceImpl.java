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

import util.b_2;
import c.c.b.i;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class LoanModsServiceImpl extends BaseService implements LoanModsService {

    private final b_2<LoanModsApi> apiLazy;

    public LoanModsServiceImpl(b_2<Retrofit> retrofit, CacheManager cacheManager, String brand, String lineOfBusiness) {
        super(retrofit, cacheManager, brand, lineOfBusiness);
        i.b(retrofit, "retrofit");
        i.b(cacheManager, "cacheManager");
        i.b(brand, "brand");
        i.b(lineOfBusiness, "lineOfBusiness");
        // The API proxy is created once per service instance and held in apiLazy; getApi() reads
        // it on every call.
        this.apiLazy = this.createApi(LoanModsApi.class);
    }

    private LoanModsApi getApi() {
        return apiLazy.a();
    }

    @Override
    public ApiResult<HomeLoanModificationTypes> retrieveHomeLoanModificationType(String accountToken, String accountId) {
        i.b(accountToken, "accountToken");
        i.b(accountId, "accountId");
        // The service method takes (token, id) but the API method takes (id, token), so the
        // arguments are swapped here on purpose.
        Call<HomeLoanModificationOptionsOutput> call = this.getApi().retrieveHomeLoanModificationModOptions(accountId, accountToken);
        // A new mapper and executor are made per call. The mapper turns the
        // HomeLoanModificationOptionsOutput body into HomeLoanModificationTypes.
        return new RetrofitCallExecutor(getRetrofit(), (DomainMapper)(new HomeLoanModificationMapper())).execute(call);
    }
}
