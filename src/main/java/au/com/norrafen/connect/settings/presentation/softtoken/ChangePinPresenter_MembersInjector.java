/*
 * Fills ChangePinPresenter's package-visible fields after construction. injectMembers first
 * delegates to the injector for the BasePresenter superclass. It then takes one value each from
 * the interactor, executor and mangler providers and assigns each to the matching field. The
 * static create method and the constructor only store the four collaborators.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ChangePinPresenter_MembersInjector implements MembersInjector<ChangePinPresenter> {
  private final MembersInjector<
          BasePresenter<ChangePinPresenter.View2, ChangePinPresenter.Navigator>>
      membersInjector;

  private final Provider<SoftTokenInteractor> softTokenInteractorProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<PinMangler> pinManglerProvider;

  public ChangePinPresenter_MembersInjector(
      MembersInjector<BasePresenter<ChangePinPresenter.View2, ChangePinPresenter.Navigator>>
          membersInjector,
      Provider<SoftTokenInteractor> softTokenInteractorProvider,
      Provider<ExecutorService> executorProvider,
      Provider<PinMangler> pinManglerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later, during injection.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert softTokenInteractorProvider != null;
    this.softTokenInteractorProvider = softTokenInteractorProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert pinManglerProvider != null;
    this.pinManglerProvider = pinManglerProvider;
  }

  @Override
  public void injectMembers(ChangePinPresenter instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first; the three field assignments follow.
    membersInjector.injectMembers(instance);
    // Each injection asks its provider afresh; whether the same object comes back depends on how
    // that provider is bound.
    instance.softTokenInteractor = softTokenInteractorProvider.get();
    instance.executor = executorProvider.get();
    instance.pinMangler = pinManglerProvider.get();
  }

  public static MembersInjector<ChangePinPresenter> create(
      MembersInjector<BasePresenter<ChangePinPresenter.View2, ChangePinPresenter.Navigator>>
          membersInjector,
      Provider<SoftTokenInteractor> softTokenInteractorProvider,
      Provider<ExecutorService> executorProvider,
      Provider<PinMangler> pinManglerProvider) {
    return new ChangePinPresenter_MembersInjector(
        membersInjector, softTokenInteractorProvider, executorProvider, pinManglerProvider);
  }
}
