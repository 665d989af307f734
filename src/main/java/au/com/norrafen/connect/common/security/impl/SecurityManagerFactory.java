/*
 * Builds SecurityManager instances from providers for each constructor dependency. Every get pulls
 * each dependency from its provider, calls the constructor and then runs the members injector on
 * the new object. DaggerSecurityComponent uses create to make one of these with a no-op injector.
 */
package au.com.norrafen.connect.common.security.impl;

import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class SecurityManagerFactory implements Factory<SecurityManager> {
  /**
   * Runs after construction; with the no-op injector passed in this code it changes nothing.
   */
  private final MembersInjector<SecurityManager> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * Despite its name, supplies the ErrorEventPublisher that becomes the manager's eventBus.
   */
  private final Provider<ErrorEventPublisher> busProvider;

  private final Provider<SessionManager> sessionTrackerProvider;

  private final Provider<InitialisationManager> initialisationManagerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<MemoryTrimState> appProvider;

  private final Provider<MobileSafeManager> mobileSafeManagerProvider;

  private final Provider<IdentityStore> identityProvider;

  public SecurityManagerFactory(
      MembersInjector<SecurityManager> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> busProvider,
      Provider<SessionManager> sessionTrackerProvider,
      Provider<InitialisationManager> initialisationManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<MemoryTrimState> appProvider,
      Provider<MobileSafeManager> mobileSafeManagerProvider,
      Provider<IdentityStore> identityProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert sessionTrackerProvider != null;
    this.sessionTrackerProvider = sessionTrackerProvider;
    assert initialisationManagerProvider != null;
    this.initialisationManagerProvider = initialisationManagerProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert mobileSafeManagerProvider != null;
    this.mobileSafeManagerProvider = mobileSafeManagerProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
  }

  @Override
  public SecurityManager get() {
    // No instance is reused, so two gets return two managers, each with its own state and banner
    // suppression flag. Providers are called in constructor parameter order.
    SecurityManager instance =
        new SecurityManager(
            executorServiceProvider.get(),
            busProvider.get(),
            sessionTrackerProvider.get(),
            initialisationManagerProvider.get(),
            configurationProvider.get(),
            appProvider.get(),
            mobileSafeManagerProvider.get(),
            identityProvider.get());
    // Injection runs only after the constructor finishes, so injected members cannot be used
    // during construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut to the constructor with the same arguments in the same order.
   */
  public static Factory<SecurityManager> create(
      MembersInjector<SecurityManager> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> busProvider,
      Provider<SessionManager> sessionTrackerProvider,
      Provider<InitialisationManager> initialisationManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<MemoryTrimState> appProvider,
      Provider<MobileSafeManager> mobileSafeManagerProvider,
      Provider<IdentityStore> identityProvider) {
    return new SecurityManagerFactory(
        membersInjector,
        executorServiceProvider,
        busProvider,
        sessionTrackerProvider,
        initialisationManagerProvider,
        configurationProvider,
        appProvider,
        mobileSafeManagerProvider,
        identityProvider);
  }
}
