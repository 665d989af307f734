/*
 * Fetches the payment limits. It takes the Retrofit API from a Lazy, asks it for a call, and hands
 * that call, together with a PaymentLimitsResponseMapper, to a RetrofitCallExecutor whose result
 * it returns.
 */
package au.com.norrafen.identity.paymentlimits.network;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.BaseService;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor;
import au.com.norrafen.identitysdk.paymentlimits.PaymentLimitsService;
import au.com.norrafen.identitysdk.paymentlimits.domain.PaymentLimit;
import au.com.norrafen.identitysdk.paymentlimits.network.mapper.PaymentLimitsResponseMapper;
import au.com.norrafen.identitysdk.paymentlimits.network.response.PaymentLimitsResponse;

import java.util.List;

import kotlin.Lazy;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class PaymentLimitsServiceImpl extends BaseService implements PaymentLimitsService {

    /**
     * Field initialisers run after the BaseService constructor returns, so createApi runs with the
     * values already passed to super; the API object is taken out of the Lazy only when
     * getPaymentLimits calls getValue.
     */
    private final Lazy<PaymentLimitsApi> apiProvider = createApi(PaymentLimitsApi.class);

    public PaymentLimitsServiceImpl(Lazy<Retrofit> retrofit, CacheManager cacheManager, String brand, String lineOfBusiness) {
        super(retrofit, cacheManager, brand, lineOfBusiness);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ApiResult<List<PaymentLimit>> getPaymentLimits() {
        Call<PaymentLimitsResponse> call = apiProvider.getValue().getPaymentLimits();
        // The cast through ApiResult<?> lets the executor's result be returned as
        // ApiResult<List<PaymentLimit>>. Because generics are erased, nothing is checked at run
        // time, hence the suppressed warning.
        return (ApiResult<List<PaymentLimit>>) (ApiResult<?>)
                new RetrofitCallExecutor<>(getRetrofit(), new PaymentLimitsResponseMapper()).execute(call);
    }
}
