/*
 * Declares the four GET requests the security service sends, each to a full URL given by the
 * caller through @Url rather than a path relative to a base URL. The three calls marked Xml return
 * the Simple XML response models, while the certificate call returns the raw ResponseBody for
 * X509CertificateDomainMapper to parse.
 */
package au.com.norrafen.securitysdk.network.retrofit;

import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.securitysdk.network.responses.FeatureToggleResponse;
import au.com.norrafen.securitysdk.network.responses.InitPropertyResponse;
import au.com.norrafen.securitysdk.network.responses.InitVersionResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Security network API service
 * <p/>
 */
public interface SecurityApi {

    @BaseRetrofitService.Xml
    @GET
    Call<InitVersionResponse> getInitVersion(@Url String url);

    @BaseRetrofitService.Xml
    @GET
    Call<InitPropertyResponse> getInitProperty(@Url String url);

    @BaseRetrofitService.Xml
    @GET
    Call<FeatureToggleResponse> getFeatureToggle(@Url String url);

    @GET
    Call<ResponseBody> getX509Certificate(@Url String url);
}
