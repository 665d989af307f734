/*
 * Builds ResetPresenter instances: get() calls the no-argument constructor, runs the supplied
 * members injector on it, and returns it. A new instance is created on each call.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  private final MembersInjector<ResetPresenter> membersInjector;

  public ResetPresenter_Factory(MembersInjector<ResetPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ResetPresenter get() {
    ResetPresenter presenter = new ResetPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ResetPresenter> create(
      MembersInjector<ResetPresenter> membersInjector) {
    return new ResetPresenter_Factory(membersInjector);
  }
}
