/*
 * Builds a PaymentsRegisterModel on demand. Each get takes one value from each of six providers
 * and passes them to the model constructor in a fixed order. It then runs a members injector on
 * the new object before returning it. Nothing is cached, so every get creates a new model and
 * calls every provider again. create is a static equal of the constructor, returned as the Factory
 * interface.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PaymentsRegisterModel_Factory implements Factory<PaymentsRegisterModel> {
  /**
   * A MembersInjector, run on each new model after its constructor returns.
   */
  private final MembersInjector<PaymentsRegisterModel> modelProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> eventBusProvider;

  private final Provider<PaymentPageLoader> paymentsLoaderProvider;

  private final Provider<PaymentDetailsLoader> paymentsCacheProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PaymentRegisterTracker> notifierProvider;

  public PaymentsRegisterModel_Factory(
      MembersInjector<PaymentsRegisterModel> modelProvider,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> eventBusProvider,
      Provider<PaymentPageLoader> paymentsLoaderProvider,
      Provider<PaymentDetailsLoader> paymentsCacheProvider,
      Provider<Configuration> configurationProvider,
      Provider<PaymentRegisterTracker> notifierProvider) {
    // These assertions are checked only when assertions are enabled at runtime. Otherwise a null
    // provider is stored, and the failure surfaces on the first get.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert paymentsLoaderProvider != null;
    this.paymentsLoaderProvider = paymentsLoaderProvider;
    assert paymentsCacheProvider != null;
    this.paymentsCacheProvider = paymentsCacheProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public PaymentsRegisterModel get() {
    // Delegates to newModel, so each get returns a separate instance.
    return newModel();
  }

  public PaymentsRegisterModel newModel() {
    // The provider values must follow the constructor's parameter order: executor, error
    // publisher, page loader, details loader, configuration, tracker.
    PaymentsRegisterModel instance =
        new PaymentsRegisterModel(
            executorProvider.get(),
            eventBusProvider.get(),
            paymentsLoaderProvider.get(),
            paymentsCacheProvider.get(),
            configurationProvider.get(),
            notifierProvider.get());
    // Injection runs after construction, so the model's constructor cannot rely on any injected
    // fields.
    modelProvider.injectMembers(instance);
    return instance;
  }

  /**
   * Stores the same seven arguments as the constructor and performs no extra work.
   */
  public static Factory<PaymentsRegisterModel> create(
      MembersInjector<PaymentsRegisterModel> modelProvider,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> eventBusProvider,
      Provider<PaymentPageLoader> paymentsLoaderProvider,
      Provider<PaymentDetailsLoader> paymentsCacheProvider,
      Provider<Configuration> configurationProvider,
      Provider<PaymentRegisterTracker> notifierProvider) {
    return new PaymentsRegisterModel_Factory(
        modelProvider,
        executorProvider,
        eventBusProvider,
        paymentsLoaderProvider,
        paymentsCacheProvider,
        configurationProvider,
        notifierProvider);
  }
}
