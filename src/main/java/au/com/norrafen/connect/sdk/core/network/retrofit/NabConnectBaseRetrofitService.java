/*
 * Base for the Connect Retrofit services that takes optional networking components from the SDK
 * builder and wires them into the OkHttp client and Retrofit. Each component is skipped when the
 * builder returns null for it. The order of insertion decides the order in which OkHttp runs the
 * interceptors, and the Jsoup converter goes in ahead of the base converters.
 */
package au.com.norrafen.connect.sdk.core.network.retrofit;

import au.com.norrafen.connect.sdk.core.NabConnectHeaderValueProvider;
import au.com.norrafen.connect.sdk.core.NabConnectSdkBuilder;
import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectHeaderInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionValidationInterceptor;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class NabConnectBaseRetrofitService extends BaseRetrofitService {
    private final MutableHostInterceptor mMutableHostInterceptor;
    private final NabConnectHeaderValueProvider mNabConnectHeaderValueProvider;
    private final NabConnectSessionValidationInterceptor mNabConnectSessionValidationInterceptor;
    private final NabConnectSessionSigningInterceptor mSessionSigningInterceptor;
    private final HashMapCookieJar mCookieJar;

    public NabConnectBaseRetrofitService(NabConnectSdkBuilder<? extends SdkService> nabConnectSdkBuilder) {
        super(nabConnectSdkBuilder);
        mMutableHostInterceptor = nabConnectSdkBuilder.getMutableHostInterceptor();
        mNabConnectHeaderValueProvider = nabConnectSdkBuilder.getHeaderProvider();
        mNabConnectSessionValidationInterceptor = nabConnectSdkBuilder.getNabConnectSessionValidationInterceptor();
        mSessionSigningInterceptor = nabConnectSdkBuilder.getSessionSigningInterceptor();
        mCookieJar = nabConnectSdkBuilder.getCookieJar();
    }

    @Override
    protected void configureOkHttpClient(OkHttpClient.Builder okHttpClientBuilder) {
        // The base configuration runs first, so the index-0 insertions below place their
        // interceptors ahead of anything the base class added.
        super.configureOkHttpClient(okHttpClientBuilder);

        if (mCookieJar != null) {
            okHttpClientBuilder.cookieJar(mCookieJar);
        }

        if (mNabConnectSessionValidationInterceptor != null) {
            // Appended, so it runs after any network interceptors already present.
            okHttpClientBuilder.addNetworkInterceptor(mNabConnectSessionValidationInterceptor);
        }

        if (mSessionSigningInterceptor != null) {
            // Inserted at index 0, so signing is the outermost network interceptor and sees each
            // request before session validation does.
            okHttpClientBuilder.networkInterceptors().add(0, mSessionSigningInterceptor);
        }

        if (mNabConnectHeaderValueProvider != null) {
            // Inserted at index 0 of the application interceptors, so the Connect headers are
            // applied before any other application interceptor runs.
            okHttpClientBuilder.interceptors().add(0, new NabConnectHeaderInterceptor(mNabConnectHeaderValueProvider));
        }

        if (mMutableHostInterceptor != null) {
            // Appended last, so it sees the request after the header interceptor and any base
            // interceptors have run.
            okHttpClientBuilder.addInterceptor(mMutableHostInterceptor);
        }
    }

    @Override
    protected void configureConverterFactory(Retrofit.Builder retrofitBuilder) {
        // Retrofit asks its converter factories in the order they were added, so this factory must
        // come first to claim Document types before the base factories can.
        retrofitBuilder.addConverterFactory(new JsoupConverterFactory());
        super.configureConverterFactory(retrofitBuilder);
    }
}
