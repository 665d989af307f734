/*
 * Fills NewPinPresenter's softTokenInteractor and pinMangler fields after construction.
 * injectMembers rejects a null instance, delegates superclass members to the BasePresenter
 * injector, and then assigns one value from each provider. create and the constructor only store
 * the three collaborators.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import javax.inject.Provider;

public final class NewPinPresenter_MembersInjector implements MembersInjector<NewPinPresenter> {
  private final MembersInjector<BasePresenter<NewPinPresenter.View2, NewPinPresenter.Navigator>>
      membersInjector;

  private final Provider<SoftTokenInteractor> softTokenInteractorProvider;

  private final Provider<PinMangler> pinManglerProvider;

  public NewPinPresenter_MembersInjector(
      MembersInjector<BasePresenter<NewPinPresenter.View2, NewPinPresenter.Navigator>>
          membersInjector,
      Provider<SoftTokenInteractor> softTokenInteractorProvider,
      Provider<PinMangler> pinManglerProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null argument is kept and
    // fails when injectMembers uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert softTokenInteractorProvider != null;
    this.softTokenInteractorProvider = softTokenInteractorProvider;
    assert pinManglerProvider != null;
    this.pinManglerProvider = pinManglerProvider;
  }

  @Override
  public void injectMembers(NewPinPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes before the two field assignments.
    membersInjector.injectMembers(instance);
    instance.softTokenInteractor = softTokenInteractorProvider.get();
    // validateNewPin uses both fields directly, so a presenter that skipped this step would throw
    // on its first non-empty PIN that differs from the old one.
    instance.pinMangler = pinManglerProvider.get();
  }

  public static MembersInjector<NewPinPresenter> create(
      MembersInjector<BasePresenter<NewPinPresenter.View2, NewPinPresenter.Navigator>>
          membersInjector,
      Provider<SoftTokenInteractor> softTokenInteractorProvider,
      Provider<PinMangler> pinManglerProvider) {
    return new NewPinPresenter_MembersInjector(
        membersInjector, softTokenInteractorProvider, pinManglerProvider);
  }
}
