/*
 * Creates ResetUserInteractor objects for a Dagger graph. Each get reads one value from each of
 * its five providers and passes them to the constructor in the constructor's order. It then hands
 * the new instance to the members injector for any field injection. No instance is cached, so
 * every get builds a new interactor and calls every provider again, and the static create method
 * only forwards to the constructor.
 */
package au.com.norrafen.connect.resetuser.intro.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ResetUserInteractorFactory implements Factory<ResetUserInteractor> {
  /**
   * Runs after construction, so fields it injects are not available inside the ResetUserInteractor
   * constructor.
   */
  private final MembersInjector<ResetUserInteractor> membersInjector;

  private final Provider<ExecutorService> executorProvider;

  /**
   * Named dispatcher here, but it supplies the ErrorEventPublisher passed as the second
   * constructor argument.
   */
  private final Provider<ErrorEventPublisher> dispatcherProvider;

  private final Provider<SessionManager> userSessionProvider;

  private final Provider<SoftTokenRegistrationInteractor> softTokenInteractorProvider;

  private final Provider<IdentityStore> identityServiceProvider;

  public ResetUserInteractorFactory(
      MembersInjector<ResetUserInteractor> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> dispatcherProvider,
      Provider<SessionManager> userSessionProvider,
      Provider<SoftTokenRegistrationInteractor> softTokenInteractorProvider,
      Provider<IdentityStore> identityServiceProvider) {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later in get with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert softTokenInteractorProvider != null;
    this.softTokenInteractorProvider = softTokenInteractorProvider;
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
  }

  @Override
  public ResetUserInteractor get() {
    // Argument order follows the constructor: executor, error publisher, session, soft token
    // interactor, identity store.
    ResetUserInteractor instance =
        new ResetUserInteractor(
            executorProvider.get(),
            dispatcherProvider.get(),
            userSessionProvider.get(),
            softTokenInteractorProvider.get(),
            identityServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResetUserInteractor> create(
      MembersInjector<ResetUserInteractor> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> dispatcherProvider,
      Provider<SessionManager> userSessionProvider,
      Provider<SoftTokenRegistrationInteractor> softTokenInteractorProvider,
      Provider<IdentityStore> identityServiceProvider) {
    return new ResetUserInteractorFactory(
        membersInjector,
        executorProvider,
        dispatcherProvider,
        userSessionProvider,
        softTokenInteractorProvider,
        identityServiceProvider);
  }
}
