/*
 * Fills the accessibilityManager field of a UserOptionsActivity. injectMembers first runs the
 * BaseActivity injector for the inherited members, then takes an AccessibilityManager from its
 * provider. create is a static factory that returns the same injector the constructor builds.
 */
package au.com.norrafen.connect.identity.presentation.view;

import dagger.MembersInjector;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter;

import javax.inject.Provider;

public final class UserOptionsActivity_MembersInjector implements MembersInjector<UserOptionsActivity> {
  private final MembersInjector<BaseActivity<NpsPresenter>> activityMembersInjector;
  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  public UserOptionsActivity_MembersInjector(
      MembersInjector<BaseActivity<NpsPresenter>> activityMembersInjector, 
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    // These null checks run only with assertions enabled; otherwise a null argument is stored as
    // is and fails when injectMembers uses it.
    assert activityMembersInjector != null;
    this.activityMembersInjector = activityMembersInjector;
    assert accessibilityManagerProvider != null;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  @Override
  public void injectMembers(UserOptionsActivity instance) {
    // A null instance throws before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before the manager, which is taken from the provider once per
    // call.
    activityMembersInjector.injectMembers(instance);
    instance.accessibilityManager = accessibilityManagerProvider.get();
  }

  public static MembersInjector<UserOptionsActivity> create(
      MembersInjector<BaseActivity<NpsPresenter>> activityMembersInjector, 
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    return new UserOptionsActivity_MembersInjector(activityMembersInjector, accessibilityManagerProvider);
  }
}
