/*
 * Fills DeactivatePresenter's package-visible fields after it is constructed. injectMembers
 * rejects a null instance and lets the BasePresenter injector handle superclass members. It then
 * assigns one value each from the registration interactor, identity store, executor and session
 * manager providers. featureToggles is not set here because the presenter takes it through its
 * constructor. create and the constructor only store the five collaborators.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DeactivatePresenter_MembersInjector implements MembersInjector<DeactivatePresenter> {
  private final MembersInjector<BasePresenter<DeactivatePresenter.View2, DeactivatePresenter.Navigator>>
      membersInjector;

  private final Provider<SoftTokenRegistrationInteractor> softTokenRegistrationInteractorProvider;

  private final Provider<IdentityStore> identityStoreProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public DeactivatePresenter_MembersInjector(
      MembersInjector<BasePresenter<DeactivatePresenter.View2, DeactivatePresenter.Navigator>>
          membersInjector,
      Provider<SoftTokenRegistrationInteractor> softTokenRegistrationInteractorProvider,
      Provider<IdentityStore> identityStoreProvider,
      Provider<ExecutorService> executorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Each assert is active only when JVM assertions are enabled; with them off, a null provider
    // is stored and surfaces as an exception during injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert softTokenRegistrationInteractorProvider != null;
    this.softTokenRegistrationInteractorProvider = softTokenRegistrationInteractorProvider;
    assert identityStoreProvider != null;
    this.identityStoreProvider = identityStoreProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(DeactivatePresenter instance) {
    // This check comes before any provider is called, so a null instance leaves the providers
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first; the four field assignments follow in declaration order.
    membersInjector.injectMembers(instance);
    instance.softTokenRegistrationInteractor = softTokenRegistrationInteractorProvider.get();
    instance.identityStore = identityStoreProvider.get();
    instance.executor = executorProvider.get();
    // deactivateToken and onContinue call sessionManager directly, so a presenter used without
    // this injection would throw there.
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static MembersInjector<DeactivatePresenter> create(
      MembersInjector<BasePresenter<DeactivatePresenter.View2, DeactivatePresenter.Navigator>>
          membersInjector,
      Provider<SoftTokenRegistrationInteractor> softTokenRegistrationInteractorProvider,
      Provider<IdentityStore> identityStoreProvider,
      Provider<ExecutorService> executorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new DeactivatePresenter_MembersInjector(
        membersInjector,
        softTokenRegistrationInteractorProvider,
        identityStoreProvider,
        executorProvider,
        sessionManagerProvider);
  }
}
