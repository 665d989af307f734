/*
 * Pairs each PaymentSummaryModel constructor argument with a javax.inject Provider and keeps a
 * MembersInjector for the rest. The constructor and create() only store these nine objects, and
 * nothing is resolved until get(). Each get() resolves every provider again and returns a new
 * model, so whether two models share a dependency depends on the providers.
 */
package au.com.norrafen.connect.payments.paymentsummary.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.analytics.ServicesTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Builds PaymentSummaryModel. Each get() asks every provider for a value, runs the
 * constructor, and then lets membersInjector fill the injected fields.
 */
public final class PaymentSummaryModel_Factory implements Factory<PaymentSummaryModel> {
  /**
   * Applied to each new model right after its constructor returns.
   */
  private final MembersInjector<PaymentSummaryModel> membersInjector;

  /**
   * Supplies the ExecutorService given to the BaseModel constructor.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * Supplies the ErrorEventPublisher, also given to the BaseModel constructor.
   */
  private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

  /**
   * Supplies the PaymentsService used for the delete, history and status calls.
   */
  private final Provider<PaymentsService> paymentsServiceProvider;

  /**
   * Supplies the loader that the new model attaches its listener to during construction.
   */
  private final Provider<PaymentInformationLoader> paymentDetailsPresenterProvider;

  /**
   * Supplies the PermissionCache behind canAuthorise, canDelete and isAuthorisable.
   */
  private final Provider<PermissionCache> paymentCapabilitiesProvider;

  /**
   * Supplies the Configuration whose polling interval the model reads while it is constructed, so
   * it must be usable when get() runs.
   */
  private final Provider<Configuration> configurationProvider;

  /**
   * Supplies the PaymentReviewManager that authorisePayment sends the payment to for review.
   */
  private final Provider<PaymentReviewManager> paymentAssessorProvider;

  /**
   * Supplies the ServicesTracker that onAssessmentComplete reports to.
   */
  private final Provider<ServicesTracker> sessionManagerProvider;

  /**
   * Stores the nine arguments without calling any of them, so no dependency is created while the
   * factory is built.
   */
  public PaymentSummaryModel_Factory(MembersInjector<PaymentSummaryModel> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> errorEventPublisherProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<PaymentInformationLoader> paymentDetailsPresenterProvider, Provider<PermissionCache> paymentCapabilitiesProvider, Provider<Configuration> configurationProvider, Provider<PaymentReviewManager> paymentAssessorProvider, Provider<ServicesTracker> sessionManagerProvider) {  
    // These asserts run only with assertions enabled. Otherwise a null provider fails later, in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert errorEventPublisherProvider != null;
    this.errorEventPublisherProvider = errorEventPublisherProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert paymentDetailsPresenterProvider != null;
    this.paymentDetailsPresenterProvider = paymentDetailsPresenterProvider;
    assert paymentCapabilitiesProvider != null;
    this.paymentCapabilitiesProvider = paymentCapabilitiesProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert paymentAssessorProvider != null;
    this.paymentAssessorProvider = paymentAssessorProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so executorServiceProvider is asked first and
   * sessionManagerProvider last.
   */
  @Override
  public PaymentSummaryModel get() {
    // Arguments must follow the constructor's parameter order. paymentDetailsPresenterProvider
    // feeds paymentInformationLoader, and paymentCapabilitiesProvider feeds paymentCapabilities.
    PaymentSummaryModel instance = new PaymentSummaryModel(executorServiceProvider.get(), errorEventPublisherProvider.get(), paymentsServiceProvider.get(), paymentDetailsPresenterProvider.get(), paymentCapabilitiesProvider.get(), configurationProvider.get(), paymentAssessorProvider.get(), sessionManagerProvider.get());
    // Member injection runs after construction, so injected fields are still unset while the
    // constructor attaches its listener.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the same providers in a new factory.
   */
  public static Factory<PaymentSummaryModel> create(MembersInjector<PaymentSummaryModel> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> errorEventPublisherProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<PaymentInformationLoader> paymentDetailsPresenterProvider, Provider<PermissionCache> paymentCapabilitiesProvider, Provider<Configuration> configurationProvider, Provider<PaymentReviewManager> paymentAssessorProvider, Provider<ServicesTracker> sessionManagerProvider) {  
      return new PaymentSummaryModel_Factory(membersInjector, executorServiceProvider, errorEventPublisherProvider, paymentsServiceProvider, paymentDetailsPresenterProvider, paymentCapabilitiesProvider, configurationProvider, paymentAssessorProvider, sessionManagerProvider);
  }
}
