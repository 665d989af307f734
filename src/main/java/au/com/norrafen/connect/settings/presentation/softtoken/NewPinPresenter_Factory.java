/*
 * Builds NewPinPresenter instances: get() calls the no-argument constructor, then runs the
 * supplied members injector, so injected fields are set before the presenter is returned. Each
 * call yields a new instance.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NewPinPresenter_Factory implements Factory<NewPinPresenter> {
  private final MembersInjector<NewPinPresenter> membersInjector;

  public NewPinPresenter_Factory(MembersInjector<NewPinPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public NewPinPresenter get() {
    NewPinPresenter presenter = new NewPinPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<NewPinPresenter> create(
      MembersInjector<NewPinPresenter> membersInjector) {
    return new NewPinPresenter_Factory(membersInjector);
  }
}
