/*
 * Fills in the injectable fields of an AboutAppActivity. A delegate injector handles the fields
 * declared by the base help activity, then the soft token interactor is pulled from its provider
 * and assigned directly. The static factory and the constructor take the same two collaborators.
 */
package au.com.norrafen.connect.help.presentation.view;

import au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's members and the soft token interactor into an
 * {@link AboutAppActivity}.
 */
public final class AboutAppActivityMembersInjector implements MembersInjector<AboutAppActivity> {
  private final MembersInjector<BaseHelpActivity<SoftTokenPresenter>> membersInjector;
  private final Provider<SoftTokenInteractor> softTokenInteractorProvider;

  public AboutAppActivityMembersInjector(
      MembersInjector<BaseHelpActivity<SoftTokenPresenter>> membersInjector,
      Provider<SoftTokenInteractor> softTokenInteractorProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails only when first used.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert softTokenInteractorProvider != null;
    this.softTokenInteractorProvider = softTokenInteractorProvider;
  }

  @Override
  public void injectMembers(AboutAppActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields go in first, then the subclass field gets a fresh provider value on
    // every call.
    membersInjector.injectMembers(instance);
    instance.softTokenInteractor = softTokenInteractorProvider.get();
  }

  /**
   * Create a new {@link MembersInjector} which injects the given fields into an {@link
   * AboutAppActivity}.
   */
  public static MembersInjector<AboutAppActivity> create(
      MembersInjector<BaseHelpActivity<SoftTokenPresenter>> membersInjector,
      Provider<SoftTokenInteractor> softTokenInteractorProvider) {
    return new AboutAppActivityMembersInjector(membersInjector, softTokenInteractorProvider);
  }
}
