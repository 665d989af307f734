/*
 * Gathers settings for the startup service through chained setters; build() then checks the
 * required ones, derives the request URLs and passes the builder itself to
 * RetrofitAppStartupService. build() changes the builder: it replaces appVersion with its
 * normalized form and fills baseUrl, the three XML URLs and featureToggleBaseHttpUrl, so those
 * getters return null until build() has run. A second build() leaves appVersion as it was, since a
 * normalized version has no '-' or '.' left to rewrite.
 */
package au.com.norrafen.appstartupsdk;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.appstartupsdk.network.retrofit.RetrofitAppStartupService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class AppStartupServiceBuilder {
    private String platform;
    private String appVersion;
    private String publicKeyForValidation;
    private String versionControlBaseUrl;
    private String initVersionHttpUrl;
    private String decommissioningDetailsHttpUrl;
    private String applicationBannerHttpUrl;
    private String baseUrl;
    private String featureToggleBaseUrl;
    /**
     * Has no setter; it is filled only by build(), which parses featureToggleBaseUrl.
     */
    private HttpUrl featureToggleBaseHttpUrl;
    @Nullable
    private List<Interceptor> interceptors = null;
    /**
     * Defaults to 20 seconds; duration and unit are only replaced together, through setTimeout.
     */
    private long timeoutDuration = 20;
    private TimeUnit timeoutUnits = TimeUnit.SECONDS;
    private boolean forceEnableTls12 = false;
    private boolean clearTextAllowed = false;
    private ConnectivityChecker connectivityChecker = null;
    private boolean logEnabled = false;

    public String getPlatform() {
        return platform;
    }

    public AppStartupServiceBuilder setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public AppStartupServiceBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getPublicKeyForValidation() {
        return publicKeyForValidation;
    }

    public AppStartupServiceBuilder setPublicKeyForValidation(String publicKeyForValidation) {
        this.publicKeyForValidation = publicKeyForValidation;
        return this;
    }

    public String getVersionControlBaseUrl() {
        return versionControlBaseUrl;
    }

    public AppStartupServiceBuilder setVersionControlBaseUrl(String versionControlBaseUrl) {
        this.versionControlBaseUrl = versionControlBaseUrl;
        return this;
    }

    public HttpUrl getFeatureToggleBaseHttpUrl() {
        return featureToggleBaseHttpUrl;
    }

    public AppStartupServiceBuilder setFeatureToggleBaseUrl(String featureToggleBaseUrl) {
        this.featureToggleBaseUrl = featureToggleBaseUrl;
        return this;
    }

    @Nullable
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public AppStartupServiceBuilder setInterceptors(@Nullable List<Interceptor> interceptors) {
        this.interceptors = interceptors;
        return this;
    }

    public long getTimeoutDuration() {
        return timeoutDuration;
    }

    public TimeUnit getTimeoutUnits() {
        return timeoutUnits;
    }

    /**
     * The int duration is widened into the long field, so the getter returns a long.
     */
    public AppStartupServiceBuilder setTimeout(int timeoutDuration, TimeUnit timeoutUnits) {
        this.timeoutDuration = timeoutDuration;
        this.timeoutUnits = timeoutUnits;
        return this;
    }

    public boolean isForceEnableTls12() {
        return forceEnableTls12;
    }

    public AppStartupServiceBuilder setForceEnableTls12(boolean forceEnableTls12) {
        this.forceEnableTls12 = forceEnableTls12;
        return this;
    }

    public boolean isClearTextAllowed() {
        return clearTextAllowed;
    }

    /**
     * Protected, so only subclasses or classes in this package can turn clear text on; it stays
     * false otherwise.
     */
    protected AppStartupServiceBuilder _allowClearText(boolean clearTextAllowed) {
        this.clearTextAllowed = clearTextAllowed;
        return this;
    }

    public ConnectivityChecker getConnectivityChecker() {
        return connectivityChecker;
    }

    public AppStartupServiceBuilder setConnectivityChecker(ConnectivityChecker connectivityChecker) {
        this.connectivityChecker = connectivityChecker;
        return this;
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    public AppStartupServiceBuilder setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public String getInitVersionHttpUrl() {
        return initVersionHttpUrl;
    }

    public String getDecommissioningDetailsHttpUrl() {
        return decommissioningDetailsHttpUrl;
    }

    public String getApplicationBannerHttpUrl() {
        return applicationBannerHttpUrl;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Subclasses that add checks must call super so these run. Checks go in field order and the
     * first null field throws; interceptors, timeout, flags and the logging switch are optional
     * and not checked, and URL strings are not checked for format here.
     */
    @CallSuper
    public void validate() throws NullPointerException {
        if (platform == null) {
            throw new NullPointerException("platform must not be null");
        }
        if (appVersion == null) {
            throw new NullPointerException("appVersion must not be null");
        }
        if (versionControlBaseUrl == null) {
            throw new NullPointerException("versionControlBaseUrl must not be null");
        }
        if (publicKeyForValidation == null) {
            throw new NullPointerException("publicKeyForValidation must not be null");
        }
        if (featureToggleBaseUrl == null) {
            throw new NullPointerException("featureToggleBaseUrl must not be null");
        }
        if (connectivityChecker == null) {
            throw new NullPointerException("connectivityChecker must not be null");
        }
    }

    /**
     * Appends one path segment to the base, e.g. platform android and version 1_2_3 give the
     * segment init-version-android-1_2_3.xml; addPathSegment encodes characters such as '/', so
     * each value stays inside that one segment.
     */
    @VisibleForTesting
    @NonNull
    String buildPlatformInitVersionUrl(@NonNull HttpUrl base,
                                       @NonNull String platform,
                                       @NonNull String appVersion) {
        return base.newBuilder().addPathSegment("init-version-" + platform + "-" + appVersion + ".xml").toString();
    }

    @VisibleForTesting
    @NonNull
    String buildInitVersionUrl(@NonNull HttpUrl base, @NonNull String platform) {
        // Same base as the versioned file but without the version, e.g. init-version-android.xml.
        return base.newBuilder().addPathSegment("init-version-" + platform + ".xml").toString();
    }

    @VisibleForTesting
    @NonNull
    String buildBannerUrl(@NonNull HttpUrl base, @NonNull String platform) {
        // The platform comes first here, e.g. android-banner.xml.
        return base.newBuilder().addPathSegment(platform + "-banner.xml").toString();
    }

    @VisibleForTesting
    @NonNull
    String normalizeVersion(@NonNull String appVersion) {
        // truncate everything after the `-` in appVersion eg: X.Y.Z-DebugOptions
        int separatorIndex = appVersion.indexOf('-');
        // E.g. "4.10.2-DebugOptions" is cut to "4.10.2" and returned as "4_10_2"; with no '-' the
        // whole string is kept, and a leading '-' leaves an empty string.
        String numericVersion = separatorIndex >= 0 ? appVersion.substring(0, separatorIndex) : appVersion;
        // replace '.' with '_'
        return numericVersion.replace('.', '_');
    }

    public AppStartupService build() throws NullPointerException {
        // Runs before any derivation, so every required string used below is non-null.
        validate();
        appVersion = normalizeVersion(appVersion);
        // HttpUrl.parse returns null for text it cannot parse, in which case the scheme() call
        // below throws NullPointerException.
        final HttpUrl versionControlHttpUrl = HttpUrl.parse(versionControlBaseUrl);
        // Keeps only scheme and host; the port and path of the configured URL are not carried
        // over.
        baseUrl = new HttpUrl.Builder()
                .scheme(versionControlHttpUrl.scheme())
                .host(versionControlHttpUrl.host())
                .toString();
        initVersionHttpUrl = buildPlatformInitVersionUrl(versionControlHttpUrl, platform, appVersion);
        decommissioningDetailsHttpUrl = buildInitVersionUrl(versionControlHttpUrl, platform);
        applicationBannerHttpUrl = buildBannerUrl(versionControlHttpUrl, platform);
        // Not checked after parsing, so an unparseable feature toggle URL leaves this field null.
        featureToggleBaseHttpUrl = HttpUrl.parse(featureToggleBaseUrl);
        // The service is given the builder, so all derived fields above must be set before this
        // line.
        return new RetrofitAppStartupService(this);
    }
}
