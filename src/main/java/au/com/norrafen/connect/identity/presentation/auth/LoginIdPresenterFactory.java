/*
 * Builds a LoginIdPresenter for Dagger by calling its no-argument constructor and then passing it
 * to the members injector. Each get() returns a new instance, with its fields filled in before any
 * lifecycle call.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("JavadocReference")
public final class LoginIdPresenterFactory implements Factory<LoginIdPresenter> {
  private final MembersInjector<LoginIdPresenter> membersInjector;

  public LoginIdPresenterFactory(MembersInjector<LoginIdPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginIdPresenter get() {
    // Injection has to finish before onCreate runs, because onCreate reads configuration to set
    // the login ID length.
    LoginIdPresenter presenter = new LoginIdPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point that wraps the given injector. The assert below checks for null only when
   * JVM assertions are enabled.
   */
  public static Factory<LoginIdPresenter> create(MembersInjector<LoginIdPresenter> membersInjector) {
    return new LoginIdPresenterFactory(membersInjector);
  }
}
