/*
 * Supplies NpsPresenter instances to Dagger. Each get() builds a new presenter and injects its
 * fields before returning it.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("JavadocReference")
public final class NpsPresenterFactory implements Factory<NpsPresenter> {
  private final MembersInjector<NpsPresenter> membersInjector;

  public NpsPresenterFactory(MembersInjector<NpsPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public NpsPresenter get() {
    // Fields must be set here, because onStart reads configuration through showBanner.
    NpsPresenter presenter = new NpsPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<NpsPresenter> create(MembersInjector<NpsPresenter> membersInjector) {
    return new NpsPresenterFactory(membersInjector);
  }
}
