/*
 * Builds a new SplashPresenter on each get call by taking one value from each of the twelve
 * providers, passing them to the constructor in parameter order, and then running the members
 * injector on the new object before returning it. Nothing is cached here, so every get asks every
 * provider again. Whether two presenters share a dependency depends only on what each provider
 * returns. The static create method does the same as calling the constructor.
 */
package au.com.norrafen.connect.initialisation.splash.impl;

import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.initialisation.InitialisationStep;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  /**
   * Applied in get after construction, to fill the injectable members that the constructor does
   * not take.
   */
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<MobileSafeManager> mobileSafeManagerProvider;

  private final Provider<StateStore> stateStoreProvider;

  private final Provider<SoftTokenService> softTokenServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * This is separate from executorProvider: get passes the ExecutorService as the first argument
   * and the ScheduledExecutorService as the eighth.
   */
  private final Provider<ScheduledExecutorService> schedulerProvider;

  private final Provider<InitialisationManager> initialisationManagerProvider;

  private final Provider<AppDynamicsInstrumenter> appDynamicsInstrumenterProvider;

  private final Provider<InitialisationStep> initialisationStepProvider;

  private final Provider<FeatureToggles> featureTogglesProvider;

  public SplashPresenterFactory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<Configuration> configurationProvider,
      Provider<MobileSafeManager> mobileSafeManagerProvider,
      Provider<StateStore> stateStoreProvider,
      Provider<SoftTokenService> softTokenServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledExecutorService> schedulerProvider,
      Provider<InitialisationManager> initialisationManagerProvider,
      Provider<AppDynamicsInstrumenter> appDynamicsInstrumenterProvider,
      Provider<InitialisationStep> initialisationStepProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    // These asserts run only when the JVM has assertions enabled (-ea). Otherwise a null provider
    // is stored, and the failure shows up as a NullPointerException at the first get call instead
    // of here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert errorEventPublisherProvider != null;
    this.errorEventPublisherProvider = errorEventPublisherProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert mobileSafeManagerProvider != null;
    this.mobileSafeManagerProvider = mobileSafeManagerProvider;
    assert stateStoreProvider != null;
    this.stateStoreProvider = stateStoreProvider;
    assert softTokenServiceProvider != null;
    this.softTokenServiceProvider = softTokenServiceProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert initialisationManagerProvider != null;
    this.initialisationManagerProvider = initialisationManagerProvider;
    assert appDynamicsInstrumenterProvider != null;
    this.appDynamicsInstrumenterProvider = appDynamicsInstrumenterProvider;
    assert initialisationStepProvider != null;
    this.initialisationStepProvider = initialisationStepProvider;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each provider's get is called once per presenter, in argument order. If any of them throws,
    // no presenter is built and the members injector is never run.
    SplashPresenter instance =
        new SplashPresenter(
            executorProvider.get(),
            errorEventPublisherProvider.get(),
            configurationProvider.get(),
            mobileSafeManagerProvider.get(),
            stateStoreProvider.get(),
            softTokenServiceProvider.get(),
            sessionManagerProvider.get(),
            schedulerProvider.get(),
            initialisationManagerProvider.get(),
            appDynamicsInstrumenterProvider.get(),
            initialisationStepProvider.get(),
            featureTogglesProvider.get());
    // Injection runs after the constructor returns, so the members it sets are still unset while
    // the SplashPresenter constructor is running.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that just forwards every argument, in the same order, to the constructor.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<Configuration> configurationProvider,
      Provider<MobileSafeManager> mobileSafeManagerProvider,
      Provider<StateStore> stateStoreProvider,
      Provider<SoftTokenService> softTokenServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledExecutorService> schedulerProvider,
      Provider<InitialisationManager> initialisationManagerProvider,
      Provider<AppDynamicsInstrumenter> appDynamicsInstrumenterProvider,
      Provider<InitialisationStep> initialisationStepProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    return new SplashPresenterFactory(
        membersInjector,
        executorProvider,
        errorEventPublisherProvider,
        configurationProvider,
        mobileSafeManagerProvider,
        stateStoreProvider,
        softTokenServiceProvider,
        sessionManagerProvider,
        schedulerProvider,
        initialisationManagerProvider,
        appDynamicsInstrumenterProvider,
        initialisationStepProvider,
        featureTogglesProvider);
  }
}
