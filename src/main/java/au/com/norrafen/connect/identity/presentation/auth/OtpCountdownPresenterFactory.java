/*
 * Gives Dagger new OtpCountdownPresenter instances. Each one is built with the no-argument
 * constructor, and its members are injected before it is returned.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("JavadocReference")
public final class OtpCountdownPresenterFactory implements Factory<OtpCountdownPresenter> {
  private final MembersInjector<OtpCountdownPresenter> membersInjector;

  public OtpCountdownPresenterFactory(MembersInjector<OtpCountdownPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OtpCountdownPresenter get() {
    OtpCountdownPresenter presenter = new OtpCountdownPresenter();
    // This runs before the presenter's onCreate reads its bundle, so any injected members are
    // already present when the countdown is built.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<OtpCountdownPresenter> create(MembersInjector<OtpCountdownPresenter> membersInjector) {
    return new OtpCountdownPresenterFactory(membersInjector);
  }
}
