/*
 * Holds the app's runtime settings as one mutable object: endpoint addresses, switches, timeouts
 * and limits, each with a built-in default. load() either returns those defaults or has Gson fill
 * the object from a JSON settings file, so each key present in the file replaces its default and
 * each absent key keeps it. The rest is getters and setters that let callers change values after
 * loading. A few derived readers turn stored seconds into milliseconds, and one reads the endpoint
 * through the nested MobileSafe settings. No member is synchronized, so an instance shared between
 * threads depends on its callers for ordering.
 */
package au.com.norrafen.connect.common.configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import au.com.norrafen.appstartupsdk.domain.availability.AvailabilityStatus;
import au.com.norrafen.connect.application.provider.AppModule;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeConfig;
import au.com.norrafen.connect.common.util.DafClientConfig;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Configuration {

    /**
     * Paired with timeUnit to give a general timeout of 20 seconds by default. Neither field has a
     * serialized name, so a settings file sets them with the keys timeoutDuration and timeUnit,
     * the unit written as an enum constant name such as MINUTES.
     */
    private int timeoutDuration = 20;
    private TimeUnit timeUnit = TimeUnit.SECONDS;

    @SerializedName("Connect Base URL")
    private String connectApiEndPoint = "https://connect.bank.example";

    @SerializedName("ESG Base URL")
    private String esgApiEndPoint = "https://api.bank.example";

    @SerializedName("KONG Base URL")
    private String kongApiEndPoint = "https://customer.api.bank.example";

    /**
     * The empty default never lasts. The constructor replaces it with the value from
     * DafClientConfig, and a settings file can in turn replace that.
     */
    @SerializedName("DAF Client ID")
    private String dafClientId = "";

    /**
     * Brand and line of business have no setters, so only the defaults or a settings file can set
     * them.
     */
    @SerializedName("Brand")
    private String brand = "nab";

    @SerializedName("Line of Business")
    private String lineOfBusiness = "connect";

    @SerializedName("InitProperties URL")
    private String initPropertyEndPoint = "https://www.bank.example/nativeapps/ssl/init-property.xml";

    @SerializedName("Version Control Base URL")
    private String versionControlBaseUrl = "https://www.bank.example/nativeapps/connect/";

    /**
     * Has no serialized name, so a settings file overrides it with the key staticContentBaseUrl.
     */
    private String staticContentBaseUrl = "https://www.bank.example";

    @SerializedName("InitVersion URL")
    @Deprecated
    private String initVersionEndPoint = "https://www.bank.example/nativeapps/connect/init-version.xml";

    @SerializedName("System Banner URL")
    @Deprecated
    private String systemBannerUrl = "https://bank.example/nativeapps/connect/Android-banner.xml";

    /**
     * Time interval in seconds which indicates when to check for the latest data in the system banner content
     */
    @SerializedName("System Banner Check")
    private long systemBannerCheck = 30 * 60;

    @SerializedName("Enable System Banner Check")
    @Deprecated
    private boolean systemBannerCheckEnabled = true;

    private int initPropertyPublicKey = R.raw.init_public_key;

    @SerializedName("Enable SSL Pinning")
    private boolean sslPinningEnabled = true;

    @SerializedName("Enable Init Version")
    @Deprecated
    private boolean initVersionEnabled = true;

    @SerializedName("Enable Version Control")
    private boolean versionControlEnabled = true;

    @SerializedName("Should Retry")
    private boolean shouldRetry = true;

    @SerializedName("Enable Logging")
    private boolean logEnabled = false;

    /**
     * Null unless a setter or the settings file supplies it, so readers of getQrData must handle
     * null.
     */
    @SerializedName("QR Data")
    private String qrData;

    @SerializedName("Splash Screen Delay")
    private int delayTimeout = 0;

    /**
     * The time limit in seconds of app inactivity before a warning popup is displayed.
     */
    @SerializedName("Timeout Warning")
    private int appTimeoutWarningSeconds = (int) TimeUnit.MINUTES.toSeconds(6);

    /**
     * The time limit in seconds of app inactivity (after the warning popup is displayed before this) after WHICH to logout.
     */
    @SerializedName("Timeout Logout (After Warning)")
    private int appTimeoutAfterWarningSeconds = (int) TimeUnit.MINUTES.toSeconds(2);

    @SerializedName("Login ID Length")
    private int loginIdLength = 10;

    @SerializedName("Payment Register Limit")
    private int paymentRegisterLimit = 25;

    @SerializedName("Account Transactions Page")
    private int accountTransactionListPageSize = 2000;

    /**
     * Held in milliseconds (1000 by default), unlike the second-based timeout fields above. Its
     * JSON key is the field name.
     */
    private long paymentStatusPollingInterval = TimeUnit.SECONDS.toMillis(1);

    @SerializedName("NPS Form Url")
    private String npsFormUrl = "https://www.bank.example/common/forms/nps-survey-nc-mobile";

    /**
     * Ninety days in milliseconds, 90 × 86,400,000 = 7,776,000,000, which is past the int range
     * and needs the long field.
     */
    @SerializedName("NPS Form Display Interval")
    private long npsFormDisplayIntervalInMillis = TimeUnit.DAYS.toMillis(90);
    /**
     * Has a getter but no setter and no serialized name, so only a settings file key
     * maxNpsRequestDisplayCount can change the default of 3.
     */
    private int maxNpsRequestDisplayCount = 3;

    @SerializedName("Feature Toggle URL")
    private String initFeatureToggleUrl = "https://www.bank.example/nativeapps/connect/";

    @SerializedName("Enable AppDynamics")
    private boolean appDynamicsEnabled = true;

    /**
     * Final, so getMobileSafeSettings returns the same object on each call. setMobileSafeEndPoint
     * changes that object in place, and callers already holding it see the new URL.
     */
    @NonNull
    private final MobileSafeConfig mobileSafeSettings = new MobileSafeConfig();

    /**
     * Null until setServiceConfigurationBuilderDelegates is called, and it may be set back to
     * null, so callers of the getter must check for null.
     */
    @Nullable
    private List<AppModule.ServiceConfigurationDelegate> serviceConfigurationBuilderDelegates;

    /**
     * Null until setAvailabilityStatus is called; nothing in this class derives it.
     */
    private AvailabilityStatus availabilityStatus;

    /**
     * Runs for a plain new Configuration() and also for each load from a settings file, because
     * Gson uses the no-argument constructor. Either way, the DafClientConfig lookup happens before
     * any file value is applied.
     */
    public Configuration() {
        this.dafClientId = new DafClientConfig().getDafClientString();
    }

    /**
     * The configuration the app starts with: the defaults above, overridden by the settings file
     * that the system property "connect.settings" names, if set (JSON keyed by the serialized names
     * above, or the field name where there is none, e.g. {"ESG Base URL":"https://127.0.0.1:8443"}).
     */
    public static Configuration load() {
        // Without the property, no file is read and the defaults apply as they stand.
        String settings = System.getProperty("connect.settings");
        if (settings == null) {
            return new Configuration();
        }
        // A missing or unreadable file raises an IOException, including FileNotFoundException from
        // the stream constructor. Try-with-resources closes the reader whether parsing succeeds or
        // fails.
        try (Reader reader = new InputStreamReader(new FileInputStream(settings), StandardCharsets.UTF_8)) {
            // Gson builds the object through the no-argument constructor and then sets only the
            // fields whose keys appear. A file of {"Brand":"x"} changes the brand and leaves every
            // other default. Malformed JSON throws Gson's own unchecked exception, which the catch
            // below does not handle.
            return new Gson().fromJson(reader, Configuration.class);
        } catch (IOException e) {
            // Rethrows the I/O failure as unchecked, so load() declares no checked exception. The
            // message names the file path and the cause is kept.
            throw new IllegalStateException("Cannot read the settings file " + settings, e);
        }
    }

    public String getConnectApiEndPoint() {
        return connectApiEndPoint;
    }

    public void setConnectApiEndPoint(String connectApiEndPoint) {
        this.connectApiEndPoint = connectApiEndPoint;
    }

    public String getEsgApiEndPoint() {
        return esgApiEndPoint;
    }

    public void setEsgApiEndPoint(String esgApiEndPoint) {
        this.esgApiEndPoint = esgApiEndPoint;
    }

    public String getKongApiEndPoint() {
        return kongApiEndPoint;
    }

    public void setKongApiEndPoint(String kongApiEndPoint) {
        this.kongApiEndPoint = kongApiEndPoint;
    }

    public String getDafClientId() {
        return dafClientId;
    }

    public void setDafClientId(String dafClientId) {
        this.dafClientId = dafClientId;
    }

    public String getStaticContentBaseUrl() {
        return staticContentBaseUrl;
    }

    public void setStaticContentBaseUrl(String staticContentBaseUrl) {
        this.staticContentBaseUrl = staticContentBaseUrl;
    }

    /**
     * Returns the live nested object, not a copy, so changes made through it alter this
     * configuration.
     */
    public MobileSafeConfig getMobileSafeSettings() {
        return mobileSafeSettings;
    }

    /**
     * @return The endpoint for MobileSafe
     */
    public String getMobileSafeEndPoint() {
        return mobileSafeSettings.getUrl();
    }

    /**
     * The endpoint for MobileSafe
     *
     * @param mobileSafeEndPoint The endpoint for MobileSafe
     */
    public void setMobileSafeEndPoint(String mobileSafeEndPoint) {
        mobileSafeSettings.setUrl(mobileSafeEndPoint);
    }

    public String getBrand() {
        return brand;
    }

    public String getLineOfBusiness() {
        return lineOfBusiness;
    }

    public String getInitPropertyEndPoint() {
        return initPropertyEndPoint;
    }

    public void setInitPropertyEndPoint(String initPropertyEndPoint) {
        this.initPropertyEndPoint = initPropertyEndPoint;
    }

    @Deprecated
    public String getInitVersionEndPoint() {
        return initVersionEndPoint;
    }

    @Deprecated
    public void setInitVersionEndPoint(String initVersionEndPoint) {
        this.initVersionEndPoint = initVersionEndPoint;
    }

    @Deprecated
    public String getSystemBannerUrl() {
        return systemBannerUrl;
    }

    @Deprecated
    public void setSystemBannerUrl(String systemBannerUrl) {
        this.systemBannerUrl = systemBannerUrl;
    }

    public long getSystemBannerCheck() {
        return systemBannerCheck;
    }

    public void setSystemBannerCheck(long systemBannerCheck) {
        this.systemBannerCheck = systemBannerCheck;
    }

    @Deprecated
    public boolean isSystemBannerCheckEnabled() {
        return systemBannerCheckEnabled;
    }

    /**
     * Unlike the other setters, this one returns this, so calls can be chained.
     */
    @Deprecated
    public Configuration setSystemBannerCheckEnabled(boolean systemBannerCheckEnabled) {
        this.systemBannerCheckEnabled = systemBannerCheckEnabled;
        return this;
    }

    public void setInitPropertyPublicKey(@RawRes int initPropertyPublicKey) {
        this.initPropertyPublicKey = initPropertyPublicKey;
    }

    public int getInitPropertyPublicKey() {
        return initPropertyPublicKey;
    }

    public boolean isSslPinningEnabled() {
        return sslPinningEnabled;
    }

    public void setSslPinningEnabled(boolean sslPinningEnabled) {
        this.sslPinningEnabled = sslPinningEnabled;
    }

    public boolean isShouldRetry() {
        return shouldRetry;
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public String getQrData() {
        return qrData;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }

    public int getDelayTimeout() {
        return delayTimeout;
    }

    public void setDelayTimeout(int delayTimeout) {
        this.delayTimeout = delayTimeout;
    }

    public int getAppTimeoutWarningSeconds() {
        return appTimeoutWarningSeconds;
    }

    public void setAppTimeoutWarningSeconds(int appTimeoutWarningSeconds) {
        this.appTimeoutWarningSeconds = appTimeoutWarningSeconds;
    }

    public int getAppTimeoutAfterWarningSeconds() {
        return appTimeoutAfterWarningSeconds;
    }

    public void setAppTimeoutAfterWarningSeconds(int appTimeoutAfterWarningSeconds) {
        this.appTimeoutAfterWarningSeconds = appTimeoutAfterWarningSeconds;
    }

    public long getMillisToInactivityWarning() {
        // Converts the warning delay from seconds to milliseconds; the default of 360 seconds
        // gives 360,000.
        return appTimeoutWarningSeconds * 1000;
    }

    public long getMillisToInactivityLogout() {
        // Logout comes after the warning period plus the post-warning period, both stored in
        // seconds. With the defaults, (360 + 120) × 1000 = 480,000 milliseconds, eight minutes in
        // total.
        return (appTimeoutWarningSeconds + appTimeoutAfterWarningSeconds) * 1000;
    }

    public int getLoginIdLength() {
        return loginIdLength;
    }

    public void setLoginIdLength(int loginIdLength) {
        this.loginIdLength = loginIdLength;
    }

    public int getPaymentRegisterLimit() {
        return paymentRegisterLimit;
    }

    public void setPaymentRegisterLimit(int paymentRegisterLimit) {
        this.paymentRegisterLimit = paymentRegisterLimit;
    }

    public long getMillisOfSystemBannerCheck() {
        // The default of 1800 seconds becomes 1,800,000 milliseconds. The field is long, so the
        // product is computed in long.
        return systemBannerCheck * 1000;
    }

    public int getAccountTransactionListPageSize() {
        return accountTransactionListPageSize;
    }

    public void setAccountTransactionListPageSize(int accountTransactionListPageSize) {
        this.accountTransactionListPageSize = accountTransactionListPageSize;
    }

    public String getNPSFormUrl() {
        return npsFormUrl;
    }

    public void setNPSFormUrl(String npsFormUrl) {
        this.npsFormUrl = npsFormUrl;
    }

    public long getNPSFormDisplayIntervalInMillis() {
        return npsFormDisplayIntervalInMillis;
    }

    public void setNPSFormDisplayIntervalInMillis(long npsFormDisplayIntervalInMillis) {
        this.npsFormDisplayIntervalInMillis = npsFormDisplayIntervalInMillis;
    }

    @Nullable
    public List<AppModule.ServiceConfigurationDelegate> getServiceConfigurationBuilderDelegates() {
        return serviceConfigurationBuilderDelegates;
    }

    public void setServiceConfigurationBuilderDelegates(@Nullable List<AppModule.ServiceConfigurationDelegate>
                                                                serviceConfigurationBuilderDelegates) {
        this.serviceConfigurationBuilderDelegates = serviceConfigurationBuilderDelegates;
    }

    public long getPaymentStatusPollingInterval() {
        return paymentStatusPollingInterval;
    }

    public void setPaymentStatusPollingInterval(long paymentStatusPollingInterval) {
        this.paymentStatusPollingInterval = paymentStatusPollingInterval;
    }

    /**
     * The duration and its unit are set separately and read as a pair. The unit's setter is named
     * setTimeoutTimeUnit, while its getter is getTimeUnit.
     */
    public void setTimeoutDuration(int timeoutDuration) {
        this.timeoutDuration = timeoutDuration;
    }

    public void setTimeoutTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int getTimeoutDuration() {
        return timeoutDuration;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public int getMaxNpsRequestDisplayCount() {
        return maxNpsRequestDisplayCount;
    }

    @Deprecated
    public boolean isInitVersionEnabled() {
        return initVersionEnabled;
    }

    @Deprecated
    public void setInitVersionEnabled(boolean initVersionEnabled) {
        this.initVersionEnabled = initVersionEnabled;
    }

    public String getInitFeatureToggleUrl() {
        return initFeatureToggleUrl;
    }

    public void setInitFeatureToggleUrl(String initFeatureToggleUrl) {
        this.initFeatureToggleUrl = initFeatureToggleUrl;
    }

    public void setAppDynamicsEnabled(boolean appDynamicsEnabled) {
        this.appDynamicsEnabled = appDynamicsEnabled;
    }

    public boolean isAppDynamicsEnabled() {
        return appDynamicsEnabled;
    }

    public String getVersionControlBaseUrl() {
        return versionControlBaseUrl;
    }

    public void setVersionControlBaseUrl(String versionControlBaseUrl) {
        this.versionControlBaseUrl = versionControlBaseUrl;
    }

    public boolean isVersionControlEnabled() {
        return versionControlEnabled;
    }

    public void setVersionControlEnabled(boolean versionControlEnabled) {
        this.versionControlEnabled = versionControlEnabled;
    }

    public AvailabilityStatus getAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(AvailabilityStatus availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }
}
