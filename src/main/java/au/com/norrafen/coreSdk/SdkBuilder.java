/*
 * Abstract fluent builder that gathers the settings for an SDK service: host, line of business,
 * brand, cache size, callback executor, header and location providers, retries, timeouts, an
 * interceptor, certificate pinning and transport flags. Each setter stores one value and returns
 * the same builder, so calls chain in any order. The public getters expose the stored values to
 * whatever creates the service. build() asks the subclass for a service through createService()
 * and then initializes it. A setting that is never called keeps its field default, except the
 * timeout (20 seconds), cleartext (off) and dev-environment trust (on).
 */
package au.com.norrafen.coreSdk;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

/**
 * T is bounded by SdkService so build() can call initialize() on whatever createService() returns.
 */
public abstract class SdkBuilder<T extends SdkService> {

    /**
     * Timeout applied until timeout() replaces both the duration and the unit.
     */
    public static final long DEFAULT_TIMEOUT_DURATION = 20;
    public static final TimeUnit DEFAULT_TIMEOUT_UNITS = TimeUnit.SECONDS;

    private String apiHost;
    private String lineOfBusiness;
    private String brand;
    /**
     * Stays 0 if cacheSize() is never called.
     */
    private int cacheSize;
    private Executor callbackExecutor;
    private boolean logEnabled;
    private HeaderValueProvider headerProvider;
    private boolean mShouldRetry;
    private LocationProvider mLocationProvider;
    private CustomUserAgentSettingProvider mCustomUserAgentSettingProvider;
    private long timeoutDuration = DEFAULT_TIMEOUT_DURATION;
    private TimeUnit timeoutUnits = DEFAULT_TIMEOUT_UNITS;
    private Interceptor mInterceptor;
    private CertificatePinnerProvider mCertificatePinnerProvider;
    /**
     * Cleartext is off unless a subclass turns it on, and dev-environment trust is on unless
     * trustDevEnvironment(false) is called; TLS 1.2 forcing defaults to false.
     */
    private boolean mClearTextAllowed = false;
    private boolean mForceTls12Enable;
    private boolean mTrustDevEnv  = true;

    @NonNull
    public String getApiHost() {
        return apiHost;
    }

    @NonNull
    public String getLineOfBusiness() {
        return lineOfBusiness;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    @NonNull
    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public HeaderValueProvider getHeaderProvider() {
        return headerProvider;
    }

    @NonNull
    public String getBrand() {
        return brand;
    }

    public boolean isRetry() {
        return mShouldRetry;
    }

    public LocationProvider getLocationProvider() {return mLocationProvider;}

    public CustomUserAgentSettingProvider getCustomUserAgentSettingProvider() {
        return mCustomUserAgentSettingProvider;
    }

    public long getTimeoutDuration() { return timeoutDuration; }

    public TimeUnit getTimeoutUnits() { return timeoutUnits; }

    public Interceptor getInterceptor() {
        return mInterceptor;
    }

    /**
     * Writes the same field as interceptor(), so whichever of the two is called last wins.
     */
    public void setInterceptor(Interceptor interceptor) {
        this.mInterceptor = interceptor;
    }

    public SdkBuilder<T> certificatePinnerProvider(CertificatePinnerProvider certificatePinnerProvider) {
        this.mCertificatePinnerProvider = certificatePinnerProvider;
        return this;
    }

    public CertificatePinnerProvider getCertificatePinnerProvider() {
        return mCertificatePinnerProvider;
    }

    @NonNull
    public SdkBuilder<T> apiHost(@NonNull String apiHost) {
        this.apiHost = apiHost;
        return this;
    }

    @NonNull
    public SdkBuilder<T> lineOfBusiness(@NonNull String lineOfBusiness) {
        this.lineOfBusiness = lineOfBusiness;
        return this;
    }

    @NonNull
    public SdkBuilder<T> brand(@NonNull String brand) {
        this.brand = brand;
        return this;
    }

    @NonNull
    public SdkBuilder<T> cacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    @NonNull
    public SdkBuilder<T> executor(@NonNull Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
        return this;
    }

    @Deprecated
    @NonNull
    public SdkBuilder<T> logEnabled(boolean isLogEnabled) {
        this.logEnabled = isLogEnabled;
        return this;
    }

    @NonNull
    public SdkBuilder<T> headerProvider(@NonNull HeaderValueProvider headerProvider) {
        this.headerProvider = headerProvider;
        return this;
    }

    @NonNull
    public SdkBuilder<T> shouldRetry(boolean shouldRetry) {
        this.mShouldRetry = shouldRetry;
        return this;
    }

    @NonNull
    public SdkBuilder<T> locationProvider(LocationProvider locationProvider) {
        mLocationProvider = locationProvider;
        return this;
    }

    @NonNull
    public SdkBuilder<T> customUserAgentSettingProvider(CustomUserAgentSettingProvider customUserAgentSettingProvider) {
        mCustomUserAgentSettingProvider = customUserAgentSettingProvider;
        return this;
    }

    /**
     * The int duration widens to the long field, and the unit is replaced in the same call, so 500
     * with MILLISECONDS gives 500 ms rather than 500 seconds.
     */
    @NonNull
    public SdkBuilder<T> timeout(int timeoutDuration, @NonNull TimeUnit timeoutUnits) {
        this.timeoutDuration = timeoutDuration;
        this.timeoutUnits = timeoutUnits;
        return this;
    }

    @NonNull
    @SuppressWarnings("WeakerAccess")
    protected SdkBuilder<T> _allowClearText(boolean isAllowed) {
        mClearTextAllowed = isAllowed;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isClearTextAllowed() {
        return mClearTextAllowed;
    }

    public boolean isTls12EnableForced() {
        return mForceTls12Enable;
    }

    public SdkBuilder<T> forceTls12Enable(boolean enable) {
        mForceTls12Enable = enable;
        return this;
    }

    public boolean isTrustingDevEnvironment() {
        return mTrustDevEnv;
    }

    public SdkBuilder<T> trustDevEnvironment(boolean trustDevEnv) {
        mTrustDevEnv = trustDevEnv;
        return this;
    }

    @NonNull
    public SdkBuilder<T> interceptor(Interceptor interceptor) {
        this.mInterceptor = interceptor;
        return this;
    }

    /**
     * Subclasses return a new service here; build() initializes it, so this method should not.
     */
    protected abstract T createService();

    @NonNull
    public T build() {
        // Each build() call creates a separate service, and initialize() runs on it exactly once,
        // straight after construction and before it is returned.
        final T service = createService();

        service.initialize();

        return service;
    }
}
