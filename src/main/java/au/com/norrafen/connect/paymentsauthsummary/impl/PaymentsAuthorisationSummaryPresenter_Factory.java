/*
 * Builds PaymentsAuthorisationSummaryPresenter instances for dependency injection. Each get() call
 * draws fresh values from the four providers, passes them to the presenter constructor in
 * parameter order, and then runs the members injector on the new object. Nothing is cached here,
 * so every call to get() constructs a separate presenter.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import au.com.norrafen.connect.analytics.PaymentListTracker;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PaymentsAuthorisationSummaryPresenter_Factory implements Factory<PaymentsAuthorisationSummaryPresenter> {
  private final MembersInjector<PaymentsAuthorisationSummaryPresenter> baseMembersInjector;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

  /**
   * Supplies the ResourceProvider that the presenter stores as threadUtils.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<PaymentListTracker> paymentListTrackerProvider;

  public PaymentsAuthorisationSummaryPresenter_Factory(
      MembersInjector<PaymentsAuthorisationSummaryPresenter> baseMembersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PaymentListTracker> paymentListTrackerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null argument fails with a
    // NullPointerException on the first get().
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert errorEventPublisherProvider != null;
    this.errorEventPublisherProvider = errorEventPublisherProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert paymentListTrackerProvider != null;
    this.paymentListTrackerProvider = paymentListTrackerProvider;
  }

  @Override
  public PaymentsAuthorisationSummaryPresenter get() {
    return createPresenter();
  }

  public PaymentsAuthorisationSummaryPresenter createPresenter() {
    
    // Constructor injection comes first and member injection second, so any injected fields are
    // set on a fully built presenter before it is returned.
    PaymentsAuthorisationSummaryPresenter result =
        new PaymentsAuthorisationSummaryPresenter(
            executorProvider.get(), errorEventPublisherProvider.get(), resourceProvider.get(), paymentListTrackerProvider.get());
    baseMembersInjector.injectMembers(result);
    return result;
  }

  /**
   * Builds the same factory as the constructor, returned as the Factory interface type.
   */
  public static Factory<PaymentsAuthorisationSummaryPresenter> create(
      MembersInjector<PaymentsAuthorisationSummaryPresenter> baseMembersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PaymentListTracker> paymentListTrackerProvider) {
    return new PaymentsAuthorisationSummaryPresenter_Factory(
        baseMembersInjector, 
        executorProvider, 
        errorEventPublisherProvider, 
        resourceProvider, 
        paymentListTrackerProvider);
  }
}
