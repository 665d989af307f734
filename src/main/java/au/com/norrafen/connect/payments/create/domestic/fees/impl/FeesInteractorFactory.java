/*
 * Constructs FeesInteractorImpl instances. Each get pulls an executor service and an error
 * publisher from their providers and calls the constructor with them. It then runs the members
 * injector on the new object before returning it.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class FeesInteractorFactory implements Factory<FeesInteractorImpl> {
  private final MembersInjector<FeesInteractorImpl> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ErrorEventPublisher> handlerProvider;

  public FeesInteractorFactory(
      MembersInjector<FeesInteractorImpl> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> handlerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Constructor arguments come first and field injection second, so the injector always sees a
   * fully built object; in the component's wiring the injector is a no-op.
   */
  @Override
  public FeesInteractorImpl get() {
    FeesInteractorImpl instance =
        new FeesInteractorImpl(executorServiceProvider.get(), handlerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point used when wiring the component; it only forwards to the constructor.
   */
  public static Factory<FeesInteractorImpl> create (
      MembersInjector<FeesInteractorImpl> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> handlerProvider) {
    return new FeesInteractorFactory(membersInjector, executorServiceProvider, handlerProvider);
  }
}
