/*
 * Creates ConfirmResetPresenter instances. get() pulls a SessionManager and a FeatureToggles from
 * their providers, passes them to the constructor, and then runs the supplied members injector on
 * the result. A new presenter is built on every get() call.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import javax.inject.Provider;

public final class ConfirmResetPresenter_Factory implements Factory<ConfirmResetPresenter> {
  private final MembersInjector<ConfirmResetPresenter> membersInjector;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeatureToggles> featureTogglesProvider;

  public ConfirmResetPresenter_Factory(
      MembersInjector<ConfirmResetPresenter> membersInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    // Assert statements take effect only when JVM assertions are enabled, so a null provider may
    // otherwise pass unnoticed until get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override
  public ConfirmResetPresenter get() {
    ConfirmResetPresenter presenter =
        new ConfirmResetPresenter(sessionManagerProvider.get(), featureTogglesProvider.get());
    // Members injection runs after construction, so anything it sets is available once get()
    // returns but not inside the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ConfirmResetPresenter> create(
      MembersInjector<ConfirmResetPresenter> membersInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    return new ConfirmResetPresenter_Factory(
        membersInjector, sessionManagerProvider, featureTogglesProvider);
  }
}
