/*
 * Dagger factory for WhatsNewInteractor that builds a new instance on each get() call from the two
 * providers, then runs member injection on it.
 */
package au.com.norrafen.connect.whatsnew.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class WhatsNewInteractor_Factory implements Factory<WhatsNewInteractor> {
  private final MembersInjector<WhatsNewInteractor> membersInjector;
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<ErrorEventPublisher> helperProvider;

  public WhatsNewInteractor_Factory(
      MembersInjector<WhatsNewInteractor> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> helperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null providers
    // surface later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public WhatsNewInteractor get() {
    // Providers are queried on every call, so each interactor gets whatever executor and publisher
    // they supply at that moment.
    WhatsNewInteractor instance =
        new WhatsNewInteractor(executorServiceProvider.get(), helperProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WhatsNewInteractor> create(
      MembersInjector<WhatsNewInteractor> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> helperProvider) {
    return new WhatsNewInteractor_Factory(membersInjector, executorServiceProvider, helperProvider);
  }
}
