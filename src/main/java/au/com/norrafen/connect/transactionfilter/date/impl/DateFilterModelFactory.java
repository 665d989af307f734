/*
 * Builds a new FilterDateModel each time get() is called. It takes an ExecutorService and an
 * ErrorEventPublisher from their providers and passes them to the constructor. It then runs the
 * members injector on the new instance before returning it. The static create method only wraps
 * the constructor.
 */
package au.com.norrafen.connect.transactionfilter.date.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DateFilterModelFactory implements Factory<FilterDateModel> {
  private final MembersInjector<FilterDateModel> membersInjector;
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<ErrorEventPublisher> interactorProvider;

  public DateFilterModelFactory(
      MembersInjector<FilterDateModel> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> interactorProvider) {
      // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
      // stored and fails later, inside get().
      assert membersInjector != null;
    this.membersInjector = membersInjector;
      assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
      assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FilterDateModel get() {
    FilterDateModel instance = new FilterDateModel(executorServiceProvider.get(), interactorProvider.get());
      // Field injection runs after construction, so any field it sets is still empty while the
      // constructor runs.
      membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FilterDateModel> create(
      MembersInjector<FilterDateModel> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> interactorProvider) {
    return new DateFilterModelFactory(membersInjector, executorServiceProvider, interactorProvider);
  }
}
