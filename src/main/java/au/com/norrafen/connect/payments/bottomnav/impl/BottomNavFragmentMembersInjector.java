/*
 * Injects a BottomNavFragment: it first runs the injector for the base fragment's members, then
 * sets the accessibility helper from its provider. The constructor and the static create take the
 * same two dependencies.
 */
package au.com.norrafen.connect.payments.bottomnav.impl;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract;
import au.com.norrafen.connect.payments.bottomnav.di.BottomNavComponent;

import javax.inject.Provider;

public final class BottomNavFragmentMembersInjector implements MembersInjector<BottomNavFragment> {
  private final MembersInjector<BaseMvpFragment<BottomNavContract
          .BottomNavPresenter, BottomNavContract
          .BottomNavModel, BottomNavComponent>> baseMembersInjector;

  private final Provider<AccessibilityAnnouncer> accessibilityHelperProvider;

  public BottomNavFragmentMembersInjector(
      MembersInjector<
              BaseMvpFragment<
                      BottomNavContract.BottomNavPresenter,
                      BottomNavContract.BottomNavModel,
                      BottomNavComponent>>
          baseMembersInjector,
      Provider<AccessibilityAnnouncer> accessibilityHelperProvider) {
    // These checks only run when assertions are enabled; otherwise a null is stored and fails
    // later on use.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert accessibilityHelperProvider != null;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
  }

  @Override
  public void injectMembers(BottomNavFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's members are injected before this class's own field.
    baseMembersInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether the helper is shared depends on the
    // provider's scoping.
    instance.accessibilityHelper = accessibilityHelperProvider.get();
  }

  public static MembersInjector<BottomNavFragment> create(
      MembersInjector<
              BaseMvpFragment<
                      BottomNavContract.BottomNavPresenter,
                      BottomNavContract.BottomNavModel,
                      BottomNavComponent>>
          baseMembersInjector,
      Provider<AccessibilityAnnouncer> accessibilityHelperProvider) {
    return new BottomNavFragmentMembersInjector(baseMembersInjector, accessibilityHelperProvider);
  }
}
