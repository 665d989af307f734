package au.com.norrafen.connect.application.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.GoogleLocationProvider;
import au.com.norrafen.connect.common.MainThreadExecutor;
import au.com.norrafen.connect.common.ObjectRegistry;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.crash.CrashReporterImpl;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.identity.storage.SecureIdentityStore;
import au.com.norrafen.connect.initialisation.store.impl.PrefsStateStore;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;
import au.com.norrafen.connect.receiver.ClientTimeoutLogoutReceiver;
import au.com.norrafen.connect.receiver.ClientTimeoutWarningReceiver;
import au.com.norrafen.connect.receiver.EsgHeartbeatReceiver;
import au.com.norrafen.connect.receiver.NabConnectHeartbeatReceiver;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.device.UserAgentSettings;
import au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer;
import au.com.norrafen.securitysdk.PinMangler;
import au.com.norrafen.securitysdk.util.CryptoUtils;

import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.HttpUrl;

/**
 * Reusable module providing core helpers for the application.
 */


public class ConnectModule {



    /**
     * The same application object is returned as the Context and as the MemoryTrimState.
     */
    private final ConnectApplication application;

    public ConnectModule(ConnectApplication application) {
        this.application = application;
    }

    /**
     * Provides a reference to the application context.
     * @return application context
     */

    public Context getContext() {
        // ConnectApplication is itself a Context, so the application is returned directly.
        return application;
    }


    /**
     * Provides an instance of the cache service.
     *
     * @return instance of the CacheManager
     */

    public CacheManager getCacheManager() {
        // The cache size comes from the static ConnectApplication.cacheSize.
        return CacheManager.getInstance(ConnectApplication.cacheSize);
    }


    public LocationProvider createLocationProvider(Context context, PermissionChecker permissionChecker) {
        return new GoogleLocationProvider(context, permissionChecker);
    }

    /**
     * Provides an instance of the input method manager.
     *
     * @param context used to access system services
     * @return instance of the InputMethodManager
     */

    public InputMethodManager getInputMethodManager(Context context) {
        // getSystemService returns Object, hence the cast. It can return null when the service is
        // unavailable, and the cast passes that null on. The same holds for the accessibility and
        // alarm managers below.
        return  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * Provides an instance of the accessibility manager.
     *
     * @param context used to access system services
     * @return instance of the AccessibilityManager
     */

    public AccessibilityManager getAccessibilityManager(Context context) {
        return (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }


    public AccessibilityAnnouncer createAccessibilityNavigator(Context context) {
        return new AccessibilityAnnouncer(context);
    }


    public IdentityStore createIdentityCryptoProvider(Context context, CryptoUtils crypto) {
        return new SecureIdentityStore(context, crypto);
    }

    /**
     * Provides an instance of the alarm manager.
     *
     * @param context used to access system services
     * @return instance of the alarm manager
     */

    public AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Generate a pending intent to trigger after a timeout has expired.
     *
     * @param context used to create a pending intent for notification
     * @return a new instance of PendingIntent
     */

    public PendingIntent createTimeoutWarningIntent(Context context) {
        Intent intent = new Intent(context, ClientTimeoutWarningReceiver.class);
        // Each receiver has its own request code from the constants below, so the four
        // PendingIntents stay distinct.
        return PendingIntent.getBroadcast(context, timeoutWarningRequestCode, intent, 0);
    }

    /**
     * Generate a pending intent to trigger after a timeout has expired.
     *
     * @param context used to create a pending intent for notification
     * @return a new instance of PendingIntent
     */

    public PendingIntent createTimeoutLogoutIntent(Context context) {
        Intent intent = new Intent(context, ClientTimeoutLogoutReceiver.class);
        return PendingIntent.getBroadcast(context, timeoutLogoutRequestCode, intent, 0);
    }

    /**
     * Generates a pending intent for heartbeat alerter to trigger heartbeat message.
     *
     * @param context used to access system services
     * @return a new instance of PendingIntent
     */

    public PendingIntent createNabConnectHeartbeatIntent(Context context) {
        Intent intent = new Intent(context, NabConnectHeartbeatReceiver.class);
        return PendingIntent.getBroadcast(context, nabConnectHeartbeatRequestCode, intent, 0);
    }

    /**
     * Generates a pending intent for heartbeat alerter to trigger heartbeat message.
     *
     * @param context used to access system services
     * @return a new instance of PendingIntent
     */

    public PendingIntent createEsgHeartbeatIntent(Context context) {
        Intent intent = new Intent(context, EsgHeartbeatReceiver.class);
        return PendingIntent.getBroadcast(context, esgHeartbeatRequestCode, intent, 0);
    }

    public com.squareup.otto.Bus createPinHandler() {
        return new com.squareup.otto.Bus();
    }


    public MutableHostInterceptor createMutableHostInterceptor(Configuration configuration) {
        final MutableHostInterceptor interceptor = new MutableHostInterceptor();
        // The base URL starts as the configured Connect API endpoint. baseUrl is a field assigned
        // after construction, so it can be changed later.
        interceptor.baseUrl = HttpUrl.parse(configuration.getConnectApiEndPoint());
        return interceptor;
    }


    public ObjectRegistryContract createCommonService() {
        return new ObjectRegistry();
    }


    /**
     * Used for background tasks that are very short lived and don't need a lot of idle wait time.
     * CAUTION: This will spawn as many threads
     * to match demand but they are only idle for a certain period of time before
     * getting clean up to reduce the process count. Be careful of starting long
     * lived tasks because it may lock the system with too many threads.
     */


    public ExecutorService createCachedThreadPool() {
        // Each call creates a new pool, and its caller is responsible for shutting it down.
        return Executors.newCachedThreadPool();
    }


    /**
     * Demands only one thread that is used for tasks that need to be kept
     * scheduled and executed as a separate thread.
     *
     * @return the service processing thread
     */

    public ScheduledExecutorService createScheduledExecutor(){
        // Each call makes a separate executor. Tasks on one executor never run concurrently.
        return Executors.newSingleThreadScheduledExecutor();
    }

    public Executor createBackgroundExecutor() {
        return new MainThreadExecutor();
    }


    public Registry provideRegistry(SessionManager sessionManager) {
        // Returns whatever registry the SessionManager holds at call time; nothing is cached here.
        return sessionManager.getRegistry();
    }


    public PermissionCache createPermissionCache() {
        return new PermissionCache();
    }


    public StateStore createStateStore(Context contextRef) {
        return new PrefsStateStore(contextRef);
    }


    public MemoryTrimState getMemoryTrimState() {
        // Compiles only because ConnectApplication implements MemoryTrimState.
        return application;
    }

    /**
     * Static initializers run in textual order, so the codes below are 1002, 1003, 1004 and 1005.
     * Reordering these lines changes which receiver gets which code.
     */
    private static int requestCodeCounter = 1001;
    /**
     * These are not compile-time constants; their values are fixed when the class initializes.
     */
    public static final int nabConnectHeartbeatRequestCode = ++requestCodeCounter;
    public static final int esgHeartbeatRequestCode = ++requestCodeCounter;
    public static final int timeoutWarningRequestCode = ++requestCodeCounter;
    public static final int timeoutLogoutRequestCode = ++requestCodeCounter;

    /**
     * Binds the AndroidResources instance to the ResourceProvider interface unchanged.
     */
    ResourceProvider provideResourceProvider(AndroidResources ref) {
        return ref;
    }


    public au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider createSecureStorageProvider(au.com.norrafen.connect.common.mobilesafe.MobileStatusSetting safeKeyProvider, au.com.norrafen.connect.common.mobilesafe.AlertCountSetting safeDataProvider, au.com.norrafen.connect.common.mobilesafe.SecurityStatusSetting safeCacheProvider) {
        return new au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider(Arrays.asList(safeKeyProvider, safeDataProvider, safeCacheProvider));
    }


    public au.com.norrafen.connect.common.mobilesafe.MobileStatusSetting createSafeKeyProvider(au.com.norrafen.connect.common.mobilesafe.MobileSafeManager mobileSafeManager) {
        return new au.com.norrafen.connect.common.mobilesafe.MobileStatusSetting(mobileSafeManager);
    }


    public au.com.norrafen.connect.common.mobilesafe.AlertCountSetting createSafeDataProvider(au.com.norrafen.connect.common.mobilesafe.MobileSafeManager mobileSafeManager) {
        return new au.com.norrafen.connect.common.mobilesafe.AlertCountSetting(mobileSafeManager);
    }


    public au.com.norrafen.connect.common.mobilesafe.SecurityStatusSetting createSafeCacheProvider(au.com.norrafen.connect.common.mobilesafe.MobileSafeManager mobileSafeManager) {
        return new au.com.norrafen.connect.common.mobilesafe.SecurityStatusSetting(mobileSafeManager);
    }




    public au.com.norrafen.connect.common.mobilesafe.MobileSafeManager createMobileSafeSettingsHolder(Context contextRef, Configuration configuration) {
        // The MobileSafeManager takes its settings from Configuration once, at creation.
        au.com.norrafen.connect.common.mobilesafe.MobileSafeConfig mobileSafeSettings = configuration.getMobileSafeSettings();
        return new au.com.norrafen.connect.common.mobilesafe.MobileSafeManager(contextRef, mobileSafeSettings);
    }


    public AppDynamicsInstrumenter createAppDynamicsManager(Context context, Configuration cfg, UserAgentSettings userAgent) {
        return new AppDynamicsInstrumenter(context, cfg, userAgent);
    }


    public PinMangler createPinMangler() {
        return new PinMangler();
    }


    /**
     * Binds the injected CrashReporterImpl as the CrashReporter.
     */
    public CrashReporter provideCrashReporter(CrashReporterImpl reportService) {
        return reportService;
    }


}
