/*
 * Implements the transfer service on top of the core BaseService. A lazily obtained Retrofit proxy
 * builds the POST call from the caller's three strings, and a RetrofitCallExecutor runs it and
 * converts the body to a TransferCode through GetTransferCodeMapper. The proxy is shared by every
 * call on one instance, while each call gets a new request, executor and mapper.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1.network;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.retrofit.BaseService;
import au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor;
import au.com.norrafen.identitysdk.externaltransfer.v1.ExternalTransferService;
import au.com.norrafen.identitysdk.externaltransfer.v1.domain.TransferCode;
import au.com.norrafen.identitysdk.externaltransfer.v1.network.mapper.GetTransferCodeMapper;
import au.com.norrafen.identitysdk.externaltransfer.v1.network.request.GetTransferCodeRequest;
import au.com.norrafen.identitysdk.externaltransfer.v1.network.response.GetTransferCodeResponse;

import kotlin.Lazy;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class ExternalTransferServiceImpl extends BaseService
    implements ExternalTransferService {

  /**
   * Field initializers run right after the super constructor returns, so the base state is already
   * set when createApi runs; the proxy is then read through getValue whenever it is needed.
   */
  private final Lazy<ExternalTransferApi> externalTransferApiLazy =
      createApi(ExternalTransferApi.class);

  public ExternalTransferServiceImpl(Lazy<Retrofit> retrofit,
                                         CacheManager cacheManager,
                                         String brand,
                                         String lineOfBusiness) {
    super(retrofit, cacheManager, brand, lineOfBusiness);
  }


  @Override
  public ApiResult<TransferCode> retrieveTransferCode(String locale, String intent,
                                                            String timezone) {
    // This only builds the Retrofit Call; nothing is sent until the executor runs it below.
    Call<GetTransferCodeResponse> getTransferCodeResponseCall =
        getExternalTransferApi().getTransferCode(new GetTransferCodeRequest(
            locale, intent, timezone));

    // The mapper turns a successful GetTransferCodeResponse into a TransferCode and also tells the
    // executor which response class to expect through getApiResponseType.
    return new RetrofitCallExecutor<>(getRetrofit(),
        new GetTransferCodeMapper()).execute(getTransferCodeResponseCall);
  }

  /**
   * Lazy.getValue returns the same proxy on every call once the value has been initialized.
   */
  private ExternalTransferApi getExternalTransferApi() {
    return externalTransferApiLazy.getValue();
  }
}
