/*
 * Implements SecurityService on top of the Retrofit instance held by BaseRetrofitService, turning
 * each method into a request on SecurityApi. initialize must run before any fetch because it is
 * the only place mSecurityApi is set; before that every fetch throws NullPointerException. Init
 * property, init version and feature toggle each come in two forms: one enqueues the call and
 * reports to a NabListener through RetrofitCallback, the other runs it through
 * RetrofitCallExecutor and returns a NabError. Each call gets a new mapper instance to turn the
 * XML response into its model, and the certificate fetch exists only in the returning form.
 */
package au.com.norrafen.securitysdk.network.retrofit;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallback;
import au.com.norrafen.securitysdk.SecurityService;
import au.com.norrafen.securitysdk.model.FeatureToggle;
import au.com.norrafen.securitysdk.model.InitProperty;
import au.com.norrafen.securitysdk.model.InitVersion;
import au.com.norrafen.securitysdk.network.mappers.FeatureToggleMapper;
import au.com.norrafen.securitysdk.network.mappers.InitPropertyMapper;
import au.com.norrafen.securitysdk.network.mappers.InitVersionMapper;
import au.com.norrafen.securitysdk.network.mappers.X509CertificateDomainMapper;
import au.com.norrafen.securitysdk.network.responses.FeatureToggleResponse;
import au.com.norrafen.securitysdk.network.responses.InitPropertyResponse;
import au.com.norrafen.securitysdk.network.responses.InitVersionResponse;

import java.security.cert.X509Certificate;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Security network services.
 * <p/>
 *
 */
public class SecurityRetrofitService extends BaseRetrofitService implements SecurityService {

    /**
     * Retrofit annotated request interface
     */
    private SecurityApi mSecurityApi;


    public SecurityRetrofitService(@NonNull SdkBuilder<? extends SdkService> sdkBuilder) {
        super(sdkBuilder);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Built from getRetrofit only after super.initialize has run, so the base class finishes
        // its own setup first.
        mSecurityApi = getRetrofit().create(SecurityApi.class);
    }


    @Override
    public void applyCachePolicies() {
    }

    @Override
    public void getInitProperty(String url, NabListener<InitProperty> nabListener) {
        // Returns at once; the mapped InitProperty or the error reaches nabListener later through
        // RetrofitCallback.
        mSecurityApi.getInitProperty(url)
                .enqueue(new RetrofitCallback<>(getRetrofit(), nabListener, new InitPropertyMapper()));
    }

    @Override
    public NabError<InitProperty> getInitProperty(String url) {
        Call<InitPropertyResponse> initPropertyCall = mSecurityApi.getInitProperty(url);
        // Returns only once RetrofitCallExecutor has the outcome, mapped by InitPropertyMapper and
        // wrapped in NabError.
        return new RetrofitCallExecutor<>(getRetrofit(), new InitPropertyMapper()).execute(initPropertyCall);
    }

    @Override
    public void getInitVersion(String url, NabListener<InitVersion> nabListener) {
        mSecurityApi.getInitVersion(url)
                .enqueue(new RetrofitCallback<>(getRetrofit(), nabListener, new InitVersionMapper()));
    }

    @Override
    public NabError<InitVersion> getInitVersion(String url) {
        Call<InitVersionResponse> initVersionCall = mSecurityApi.getInitVersion(url);
        return new RetrofitCallExecutor<>(getRetrofit(), new InitVersionMapper()).execute(initVersionCall);
    }

    @Override
    public void getFeatureToggle(String url, NabListener<FeatureToggle> nabListener) {
        mSecurityApi.getFeatureToggle(url)
                .enqueue(new RetrofitCallback<>(getRetrofit(), nabListener, new FeatureToggleMapper()));
    }

    @Override
    public NabError<FeatureToggle> getFeatureToggle(String url) {
        Call<FeatureToggleResponse> featureToggleCall = mSecurityApi.getFeatureToggle(url);
        return new RetrofitCallExecutor<>(getRetrofit(), new FeatureToggleMapper()).execute(featureToggleCall);
    }

    @NonNull
    @Override
    public NabError<X509Certificate> getX509Certificate(@NonNull String url) {
        Call<ResponseBody> x509CertificateServiceCall = mSecurityApi.getX509Certificate(url);
        // The raw body goes to X509CertificateDomainMapper, which throws on a null body or on
        // bytes that do not parse as an X.509 certificate.
        return new RetrofitCallExecutor<>(getRetrofit(), new X509CertificateDomainMapper()).execute(x509CertificateServiceCall);
    }
}
