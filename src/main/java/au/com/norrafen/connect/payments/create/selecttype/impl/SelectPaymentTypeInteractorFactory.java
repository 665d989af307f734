/*
 * Dagger factory that builds a new SelectPaymentTypeInteractor on every get call. It pulls one
 * value from each of six providers, passes them to the constructor and then runs the members
 * injector on the result. No instance is cached here, so any sharing must come from how the
 * component scopes or reuses this factory. The static create method builds the factory from the
 * same seven arguments as the constructor.
 */
package au.com.norrafen.connect.payments.create.selecttype.impl;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class SelectPaymentTypeInteractorFactory implements Factory<SelectPaymentTypeInteractor> {
  /**
   * Applied after construction, for injection into fields or methods of the interactor or its
   * superclasses.
   */
  private final MembersInjector<SelectPaymentTypeInteractor> membersInjector;

  /**
   * The six providers match the interactor's constructor parameters one to one.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> taskRunnerProvider;

  private final Provider<PermissionCache> paymentAvailabilityProvider;

  private final Provider<GlobalConfigRepository> appSettingsProvider;

  private final Provider<IdentityService> identityServiceProvider;

  private final Provider<PaymentTransferTracker> trackerProvider;

  public SelectPaymentTypeInteractorFactory(MembersInjector<SelectPaymentTypeInteractor> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> taskRunnerProvider, Provider<PermissionCache> paymentAvailabilityProvider, Provider<GlobalConfigRepository> appSettingsProvider, Provider<IdentityService> identityServiceProvider, Provider<PaymentTransferTracker> trackerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in createInstance with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert taskRunnerProvider != null;
    this.taskRunnerProvider = taskRunnerProvider;
    assert paymentAvailabilityProvider != null;
    this.paymentAvailabilityProvider = paymentAvailabilityProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SelectPaymentTypeInteractor get() {
    // Delegates to createInstance, so two get calls return two distinct interactors, each starting
    // in its own READY state.
    return createInstance();
  }

  public SelectPaymentTypeInteractor createInstance() {
    // Each provider is asked once per instance. Arguments must follow the constructor order:
    // executor, task runner, payment availability, app settings, identity service, tracker.
    SelectPaymentTypeInteractor selectPaymentTypeInteractor =
        new SelectPaymentTypeInteractor(executorProvider.get(),
    taskRunnerProvider.get(),
    paymentAvailabilityProvider.get(),
    appSettingsProvider.get(),
    identityServiceProvider.get(),
    trackerProvider.get());
    // Injection happens after the constructor has finished, so the constructor cannot rely on
    // injected members.
    membersInjector.injectMembers(selectPaymentTypeInteractor);
    return selectPaymentTypeInteractor;
  }

  public static Factory<SelectPaymentTypeInteractor> create(MembersInjector<SelectPaymentTypeInteractor> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> taskRunnerProvider, Provider<PermissionCache> paymentAvailabilityProvider, Provider<GlobalConfigRepository> appSettingsProvider, Provider<IdentityService> identityServiceProvider, Provider<PaymentTransferTracker> trackerProvider) {  
      // Arguments are passed through unchanged, in the constructor's parameter order.
      return new SelectPaymentTypeInteractorFactory(membersInjector, executorProvider, taskRunnerProvider, paymentAvailabilityProvider, appSettingsProvider, identityServiceProvider, trackerProvider);
  }
}
