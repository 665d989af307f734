/*
 * Dagger members injector for PinConfirmationActivity. It delegates first to the injector of its
 * BaseActivity<ActivationPresenter> superclass. It then assigns the field from a provider get()
 * made on every injection, so whether the same manager is reused depends on the provider passed
 * in.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseActivity members of a PinConfirmationActivity, then its accessibility manager.
 */
public final class PinConfirmationActivity_MembersInjector implements MembersInjector<PinConfirmationActivity> {
  private final MembersInjector<BaseActivity<ActivationPresenter>> activityMembersInjector;
  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  public PinConfirmationActivity_MembersInjector(
      MembersInjector<BaseActivity<ActivationPresenter>> activityMembersInjector,
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    // These checks only run when assertions are enabled; otherwise a null argument shows up later
    // as a NullPointerException inside injectMembers.
    assert activityMembersInjector != null;
    this.activityMembersInjector = activityMembersInjector;
    assert accessibilityManagerProvider != null;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  @Override
  public void injectMembers(PinConfirmationActivity instance) {
    // A null instance is rejected before either injector is touched, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, so the subclass field is assigned last.
    activityMembersInjector.injectMembers(instance);
    instance.accessibilityManager = accessibilityManagerProvider.get();
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<PinConfirmationActivity> create(
      MembersInjector<BaseActivity<ActivationPresenter>> activityMembersInjector,
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    return new PinConfirmationActivity_MembersInjector(activityMembersInjector, accessibilityManagerProvider);
  }
}
