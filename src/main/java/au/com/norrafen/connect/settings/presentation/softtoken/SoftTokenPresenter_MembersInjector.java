/*
 * Sets SoftTokenPresenter's identityStore field after construction. injectMembers throws on a null
 * instance and lets the BasePresenter injector handle superclass members first. It then assigns a
 * value taken from the identity store provider.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import javax.inject.Provider;

public final class SoftTokenPresenter_MembersInjector implements MembersInjector<SoftTokenPresenter> {
  private final MembersInjector<BasePresenter<SoftTokenPresenter.View2, SoftTokenPresenter.Router>>
      membersInjector;

  private final Provider<IdentityStore> identityStoreProvider;

  public SoftTokenPresenter_MembersInjector(
      MembersInjector<BasePresenter<SoftTokenPresenter.View2, SoftTokenPresenter.Router>>
          membersInjector,
      Provider<IdentityStore> identityStoreProvider) {
    // Assertions are checked only when the JVM enables them; otherwise a null argument is stored
    // and fails during injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert identityStoreProvider != null;
    this.identityStoreProvider = identityStoreProvider;
  }

  @Override
  public void injectMembers(SoftTokenPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // A value is requested from the provider on each injection.
    instance.identityStore = identityStoreProvider.get();
  }

  public static MembersInjector<SoftTokenPresenter> create(
      MembersInjector<BasePresenter<SoftTokenPresenter.View2, SoftTokenPresenter.Router>>
          membersInjector,
      Provider<IdentityStore> identityStoreProvider) {
    return new SoftTokenPresenter_MembersInjector(membersInjector, identityStoreProvider);
  }
}
