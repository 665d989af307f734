/*
 * Dagger factory that builds an ErrorEventPublisher from a bus provider and an executor provider.
 */
package au.com.norrafen.connect.common.base;

import dagger.internal.Factory;

import com.squareup.otto.Bus;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ErrorEventPublisherFactory implements Factory<ErrorEventPublisher> {
  private final Provider<Bus> eventBusProvider;
  private final Provider<Executor> executorProvider;

  public ErrorEventPublisherFactory(Provider<Bus> eventBusProvider, Provider<Executor> executorProvider) {
    // These checks run only when JVM assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public ErrorEventPublisher get() {
    // Each call constructs a new publisher, reading the bus and executor from their providers at
    // that moment; this factory keeps no instance.
    return new ErrorEventPublisher(eventBusProvider.get(), executorProvider.get());
  }

  public static Factory<ErrorEventPublisher> create(Provider<Bus> eventBusProvider, Provider<Executor> executorProvider) { 
    return new ErrorEventPublisherFactory(eventBusProvider, executorProvider);
  }
}
