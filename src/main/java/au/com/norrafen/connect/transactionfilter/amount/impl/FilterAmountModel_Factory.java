package au.com.norrafen.connect.transactionfilter.amount.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

/**
 * Builds FilterAmountModel instances. It takes an ExecutorService and an ErrorEventPublisher from
 * their providers, constructs the model, then runs the members injector on it. Each get call
 * creates a new model.
 */
public final class FilterAmountModel_Factory implements Factory {
  private final MembersInjector<FilterAmountModel> injector;
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<ErrorEventPublisher> taskRunnerProvider;

  public FilterAmountModel_Factory(MembersInjector<FilterAmountModel> injector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> taskRunnerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert injector != null;
    this.injector = injector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert taskRunnerProvider != null;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
   public FilterAmountModel get() {
    return createInstance();
  }

   public FilterAmountModel createInstance() {
    // The constructor runs first and field injection second, so injected fields are in place only
    // after the constructor has returned.
    FilterAmountModel instance = new FilterAmountModel(executorServiceProvider.get(), taskRunnerProvider.get());
    injector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the three dependencies in a new factory.
   */
  public static Factory<FilterAmountModel> create(MembersInjector<FilterAmountModel> injector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> taskRunnerProvider) {
    return new FilterAmountModel_Factory(injector, executorServiceProvider, taskRunnerProvider);
  }
}
