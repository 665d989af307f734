/*
 * Builds ChangePinPresenter instances: get() calls the no-argument constructor and then runs the
 * supplied members injector, so injected fields are set before the presenter is returned.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChangePinPresenter_Factory implements Factory<ChangePinPresenter> {
  private final MembersInjector<ChangePinPresenter> membersInjector;

  public ChangePinPresenter_Factory(MembersInjector<ChangePinPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChangePinPresenter get() {
    ChangePinPresenter presenter = new ChangePinPresenter();
    // Injection must follow construction, and a new presenter is built on every call to get().
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ChangePinPresenter> create(
      MembersInjector<ChangePinPresenter> membersInjector) {
    return new ChangePinPresenter_Factory(membersInjector);
  }
}
