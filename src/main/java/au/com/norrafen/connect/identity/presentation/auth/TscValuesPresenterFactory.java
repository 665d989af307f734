/*
 * Gives Dagger new TscValuesPresenter instances. Each get() constructs one with the no-argument
 * constructor and passes it through the members injector before returning it.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("JavadocReference")
public final class TscValuesPresenterFactory implements Factory<TscValuesPresenter> {
  private final MembersInjector<TscValuesPresenter> membersInjector;

  public TscValuesPresenterFactory(MembersInjector<TscValuesPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TscValuesPresenter get() {
    TscValuesPresenter presenter = new TscValuesPresenter();
    // The presenter's values stay null after this step, until setValues is called.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TscValuesPresenter> create(MembersInjector<TscValuesPresenter> membersInjector) {
    return new TscValuesPresenterFactory(membersInjector);
  }
}
