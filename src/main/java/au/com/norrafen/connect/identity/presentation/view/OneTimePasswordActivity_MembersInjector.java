/*
 * Fills the accessibilityHelper field of a OneTimePasswordActivity. injectMembers first hands the
 * instance to the BaseActivity injector for the inherited members, then sets this one field from
 * the AccessibilityAnnouncer provider. create is a static factory that builds the same injector as
 * the constructor.
 */
package au.com.norrafen.connect.identity.presentation.view;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.presentation.auth.OtpCountdownPresenter;

import javax.inject.Provider;

public final class OneTimePasswordActivity_MembersInjector implements MembersInjector<OneTimePasswordActivity> {
  private final MembersInjector<BaseActivity<OtpCountdownPresenter>> baseMembersInjector;
  private final Provider<AccessibilityAnnouncer> helperProvider;

  public OneTimePasswordActivity_MembersInjector(
      MembersInjector<BaseActivity<OtpCountdownPresenter>> baseMembersInjector, 
      Provider<AccessibilityAnnouncer> helperProvider) {
    // The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
    // a null shows up later as a NullPointerException inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(OneTimePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the activity's own field. The provider is asked again
    // on every call.
    baseMembersInjector.injectMembers(instance);
    instance.accessibilityHelper = helperProvider.get();
  }

  public static MembersInjector<OneTimePasswordActivity> create(
      MembersInjector<BaseActivity<OtpCountdownPresenter>> baseMembersInjector, 
      Provider<AccessibilityAnnouncer> helperProvider) {
    return new OneTimePasswordActivity_MembersInjector(baseMembersInjector, helperProvider);
  }
}
