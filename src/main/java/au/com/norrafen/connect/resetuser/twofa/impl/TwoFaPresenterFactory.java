/*
 * Builds TwoFaPresenter instances for the dependency graph. Each get() pulls the executor, error
 * publisher, auth service and configuration from their providers, wraps the crash-reporter
 * provider in a lazy so the reporter is not created at construction, runs the members injector on
 * the new presenter, and returns it. The static create method is equivalent to calling the
 * constructor.
 */
package au.com.norrafen.connect.resetuser.twofa.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class TwoFaPresenterFactory implements Factory<TwoFaPresenter> {
  private final MembersInjector<TwoFaPresenter> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * Despite its name, this supplies the ErrorEventPublisher that becomes the presenter's second
   * constructor argument.
   */
  private final Provider<ErrorEventPublisher> schedulerProvider;

  private final Provider<IdpAuthService> authServiceProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Never called directly here; it is only wrapped in a lazy, so the reporter is requested when
   * the presenter first needs it.
   */
  private final Provider<CrashReporter> sessionProviderProvider;

  public TwoFaPresenterFactory(
      MembersInjector<TwoFaPresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> schedulerProvider,
      Provider<IdpAuthService> authServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<CrashReporter> sessionProviderProvider) {
    // These checks run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert sessionProviderProvider != null;
    this.sessionProviderProvider = sessionProviderProvider;
  }

  @Override
  public TwoFaPresenter get() {
    // Each call creates a new presenter and a new DoubleCheckLazy, so the crash reporter is
    // fetched at most once per presenter and cached inside that lazy.
    TwoFaPresenter instance =
        new TwoFaPresenter(
            executorServiceProvider.get(),
            schedulerProvider.get(),
            authServiceProvider.get(),
            configurationProvider.get(),
            dagger.internal.DoubleCheckLazy.create(sessionProviderProvider));
    // Members are injected after construction and before the instance is returned, so callers
    // never see a partly injected presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TwoFaPresenter> create(
      MembersInjector<TwoFaPresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> schedulerProvider,
      Provider<IdpAuthService> authServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<CrashReporter> sessionProviderProvider) {
    return new TwoFaPresenterFactory(
        membersInjector,
        executorServiceProvider,
        schedulerProvider,
        authServiceProvider,
        configurationProvider,
        sessionProviderProvider);
  }
}
