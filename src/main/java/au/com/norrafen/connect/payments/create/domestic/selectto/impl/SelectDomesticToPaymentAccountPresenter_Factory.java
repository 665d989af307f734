/*
 * Dagger factory for the presenter. Each get() takes one value from each of eight providers and
 * passes them to the constructor in its parameter order. It then runs the members injector on the
 * new instance before returning it. Nothing is cached, so every get() returns a new presenter
 * built from fresh provider calls. The static create method only wraps its arguments in a new
 * factory.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.ExecutorService;

public final class SelectDomesticToPaymentAccountPresenter_Factory implements Factory<SelectDomesticToPaymentAccountPresenter> {
  /**
   * Runs after construction to fill any injected fields the presenter or its base class declares.
   */
  private final MembersInjector<SelectDomesticToPaymentAccountPresenter> membersInjector;
  private final Provider<ExecutorService> executorProvider;
  /**
   * Supplies the ErrorEventPublisher, which is the constructor's second argument.
   */
  private final Provider<ErrorEventPublisher> commonProvider;
  private final Provider<PaymentsService> paymentsServiceProvider;
  private final Provider<NetworkClient> aliasServiceProvider;
  /**
   * Supplies the ResourceProvider, which is the constructor's fifth argument, between the alias
   * service and the feature flags.
   */
  private final Provider<ResourceProvider> sessionProvider;
  private final Provider<PermissionCache> featureFlagsProvider;
  private final Provider<GlobalConfigRepository> globalConfigRepositoryProvider;
  private final Provider<PayAnyoneTracker> trackerProvider;

  public SelectDomesticToPaymentAccountPresenter_Factory(
      MembersInjector<SelectDomesticToPaymentAccountPresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> commonProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> aliasServiceProvider,
      Provider<ResourceProvider> sessionProvider,
      Provider<PermissionCache> featureFlagsProvider,
      Provider<GlobalConfigRepository> globalConfigRepositoryProvider,
      Provider<PayAnyoneTracker> trackerProvider) {
    // These null checks are asserts, so they run only when assertions are enabled. Otherwise a
    // null provider shows up as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert aliasServiceProvider != null;
    this.aliasServiceProvider = aliasServiceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert globalConfigRepositoryProvider != null;
    this.globalConfigRepositoryProvider = globalConfigRepositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SelectDomesticToPaymentAccountPresenter get() {
    // Each call to get() asks every provider again. Whether collaborators are shared between
    // presenters is therefore up to the providers, not this factory.
    SelectDomesticToPaymentAccountPresenter instance = new SelectDomesticToPaymentAccountPresenter(
        executorProvider.get(), commonProvider.get(), paymentsServiceProvider.get(), aliasServiceProvider.get(), sessionProvider.get(), featureFlagsProvider.get(), globalConfigRepositoryProvider.get(), trackerProvider.get());
    // Member injection happens after the constructor returns, so injected fields are still unset
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does no work beyond building the factory. Providers are not called
   * until get().
   */
  public static Factory<SelectDomesticToPaymentAccountPresenter> create(
      MembersInjector<SelectDomesticToPaymentAccountPresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> commonProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> aliasServiceProvider,
      Provider<ResourceProvider> sessionProvider,
      Provider<PermissionCache> featureFlagsProvider,
      Provider<GlobalConfigRepository> globalConfigRepositoryProvider,
      Provider<PayAnyoneTracker> trackerProvider) {
    return new SelectDomesticToPaymentAccountPresenter_Factory(membersInjector, executorProvider, commonProvider, paymentsServiceProvider, aliasServiceProvider, sessionProvider, featureFlagsProvider, globalConfigRepositoryProvider, trackerProvider);
  }
}
