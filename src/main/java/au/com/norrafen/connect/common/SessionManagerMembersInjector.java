/*
 * Fills the eighteen dependency fields of a SessionManager from eighteen providers, one per field.
 * Most fields get one instance fetched at injection time. The host interceptor and identity
 * service are instead wrapped as Lazy, so their providers run on the first get() and the result is
 * reused after that. Several provider names differ from the SessionManager fields they feed. The
 * assignments in injectSessionManager, not the names, define the wiring.
 */
package au.com.norrafen.connect.common;

import android.app.AlarmManager;
import android.app.PendingIntent;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.data.HeartbeatRequestManager;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.coreSdk.caching.CacheManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class SessionManagerMembersInjector implements MembersInjector<SessionManager> {
  /**
   * Supplies the cache whose permissions SessionManager clears on logout.
   */
  private final Provider<PermissionCache> permissionCacheProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<MutableHostInterceptor> hostInterceptorProvider;

  private final Provider<IdentityService> identityServiceProvider;

  /**
   * Supplies the executor on which logout runs the remote sign-out.
   */
  private final Provider<ExecutorService> executorProvider;

  /**
   * Its value goes into the formTokenStore field.
   */
  private final Provider<NabConnectFormHeaderValueProvider> sessionStoreProvider;

  /**
   * Its value goes into the esgTokenHandler field, which receives each ESG token.
   */
  private final Provider<RawTokenHeaderValueProvider> heartbeatSchedulerProvider;

  /**
   * Its value goes into the sessionEventBus field.
   */
  private final Provider<BearerHeaderValueProvider> sessionEventBusProvider;

  /**
   * Its value goes into the heartbeatScheduler field, which supplies heartbeat intervals and sends
   * heartbeats.
   */
  private final Provider<HeartbeatRequestManager> analyticsConfigProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * Its value goes into the localDataCleaner field, which logout clears.
   */
  private final Provider<DateHolder> localDataCleanerProvider;

  /**
   * Supplies the holder whose signing token logout resets when it has not changed.
   */
  private final Provider<SigningTokenHolder> signingTokenHolderProvider;

  /**
   * Supplies the toggles whose DAF login flag chooses the logout call and turns off heartbeat
   * alarms.
   */
  private final Provider<FeatureToggles> featureTogglesProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  /**
   * The four PendingIntent providers share one type, so only their position tells them apart.
   * Swapping two would schedule or cancel the wrong alarm with no compile error.
   */
  private final Provider<PendingIntent> inactivityWarningIntentProvider;

  private final Provider<PendingIntent> inactivityLogoutIntentProvider;

  private final Provider<PendingIntent> connectHeartbeatIntentProvider;

  private final Provider<PendingIntent> esgHeartbeatIntentProvider;

  public SessionManagerMembersInjector(
      Provider<PermissionCache> permissionCacheProvider,
      Provider<Configuration> configurationProvider,
      Provider<MutableHostInterceptor> hostInterceptorProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<NabConnectFormHeaderValueProvider> sessionStoreProvider,
      Provider<RawTokenHeaderValueProvider> heartbeatSchedulerProvider,
      Provider<BearerHeaderValueProvider> sessionEventBusProvider,
      Provider<HeartbeatRequestManager> analyticsConfigProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<DateHolder> localDataCleanerProvider,
      Provider<SigningTokenHolder> signingTokenHolderProvider,
      Provider<FeatureToggles> featureTogglesProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<PendingIntent> inactivityWarningIntentProvider,
      Provider<PendingIntent> inactivityLogoutIntentProvider,
      Provider<PendingIntent> connectHeartbeatIntentProvider,
      Provider<PendingIntent> esgHeartbeatIntentProvider) {
    // Each assert guards one provider, but only when assertions are enabled at runtime; otherwise
    // a null provider is stored and fails at injection.
    assert permissionCacheProvider != null;
    this.permissionCacheProvider = permissionCacheProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert hostInterceptorProvider != null;
    this.hostInterceptorProvider = hostInterceptorProvider;
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert heartbeatSchedulerProvider != null;
    this.heartbeatSchedulerProvider = heartbeatSchedulerProvider;
    assert sessionEventBusProvider != null;
    this.sessionEventBusProvider = sessionEventBusProvider;
    assert analyticsConfigProvider != null;
    this.analyticsConfigProvider = analyticsConfigProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
    assert localDataCleanerProvider != null;
    this.localDataCleanerProvider = localDataCleanerProvider;
    assert signingTokenHolderProvider != null;
    this.signingTokenHolderProvider = signingTokenHolderProvider;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert inactivityWarningIntentProvider != null;
    this.inactivityWarningIntentProvider = inactivityWarningIntentProvider;
    assert inactivityLogoutIntentProvider != null;
    this.inactivityLogoutIntentProvider = inactivityLogoutIntentProvider;
    assert connectHeartbeatIntentProvider != null;
    this.connectHeartbeatIntentProvider = connectHeartbeatIntentProvider;
    assert esgHeartbeatIntentProvider != null;
    this.esgHeartbeatIntentProvider = esgHeartbeatIntentProvider;
  }

  @Override
  public void injectMembers(SessionManager instance) {
    injectSessionManager(instance);
  }

  public void injectSessionManager(SessionManager instance) {
    // A null instance is rejected before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in this field order, so any work done while creating dependencies
    // happens in this sequence.
    instance.permissionCache = permissionCacheProvider.get();
    instance.configuration = configurationProvider.get();
    // The two Lazy fields take the provider passed through DoubleCheckLazy.create, not an instance, so they are
    // not resolved at injection time.
    instance.hostInterceptor = dagger.internal.DoubleCheckLazy.create(hostInterceptorProvider);
    instance.identityService = dagger.internal.DoubleCheckLazy.create(identityServiceProvider);
    instance.executor = executorProvider.get();
    // From here the wiring follows position, not name: sessionStoreProvider fills formTokenStore,
    // heartbeatSchedulerProvider fills esgTokenHandler, and analyticsConfigProvider fills
    // heartbeatScheduler.
    instance.formTokenStore = sessionStoreProvider.get();
    instance.esgTokenHandler = heartbeatSchedulerProvider.get();
    instance.sessionEventBus = sessionEventBusProvider.get();
    instance.heartbeatScheduler = analyticsConfigProvider.get();
    instance.cacheManager = cacheManagerProvider.get();
    instance.localDataCleaner = localDataCleanerProvider.get();
    instance.signingTokenHolder = signingTokenHolderProvider.get();
    instance.featureToggles = featureTogglesProvider.get();
    // The AlarmManager and the four intents are fetched once; SessionManager schedules and cancels
    // through these same stored objects.
    instance.alarmManager = alarmManagerProvider.get();
    instance.inactivityWarningIntent = inactivityWarningIntentProvider.get();
    instance.inactivityLogoutIntent = inactivityLogoutIntentProvider.get();
    instance.connectHeartbeatIntent = connectHeartbeatIntentProvider.get();
    instance.esgHeartbeatIntent = esgHeartbeatIntentProvider.get();
  }

  /**
   * Static entry that takes the constructor's parameters in the same order and passes each one on
   * unchanged.
   */
  public static MembersInjector<SessionManager> create(
      Provider<PermissionCache> permissionCacheProvider,
      Provider<Configuration> configurationProvider,
      Provider<MutableHostInterceptor> hostInterceptorProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<NabConnectFormHeaderValueProvider> sessionStoreProvider,
      Provider<RawTokenHeaderValueProvider> heartbeatSchedulerProvider,
      Provider<BearerHeaderValueProvider> sessionEventBusProvider,
      Provider<HeartbeatRequestManager> analyticsConfigProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<DateHolder> localDataCleanerProvider,
      Provider<SigningTokenHolder> signingTokenHolderProvider,
      Provider<FeatureToggles> featureTogglesProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<PendingIntent> inactivityWarningIntentProvider,
      Provider<PendingIntent> inactivityLogoutIntentProvider,
      Provider<PendingIntent> connectHeartbeatIntentProvider,
      Provider<PendingIntent> esgHeartbeatIntentProvider) {
    return new SessionManagerMembersInjector(
        permissionCacheProvider,
        configurationProvider,
        hostInterceptorProvider,
        identityServiceProvider,
        executorProvider,
        sessionStoreProvider,
        heartbeatSchedulerProvider,
        sessionEventBusProvider,
        analyticsConfigProvider,
        cacheManagerProvider,
        localDataCleanerProvider,
        signingTokenHolderProvider,
        featureTogglesProvider,
        alarmManagerProvider,
        inactivityWarningIntentProvider,
        inactivityLogoutIntentProvider,
        connectHeartbeatIntentProvider,
        esgHeartbeatIntentProvider);
  }
}
