/*
 * Builds SoftTokenPresenter instances: get() calls the no-argument constructor, runs the supplied
 * members injector on the new object, and returns it, so injected fields are in place before any
 * lifecycle call. A new instance is produced on every call.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SoftTokenPresenter_Factory implements Factory<SoftTokenPresenter> {
  private final MembersInjector<SoftTokenPresenter> membersInjector;

  public SoftTokenPresenter_Factory(MembersInjector<SoftTokenPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SoftTokenPresenter get() {
    SoftTokenPresenter presenter = new SoftTokenPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SoftTokenPresenter> create(
      MembersInjector<SoftTokenPresenter> membersInjector) {
    return new SoftTokenPresenter_Factory(membersInjector);
  }
}
