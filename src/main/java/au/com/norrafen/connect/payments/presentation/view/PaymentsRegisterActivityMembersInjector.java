/*
 * Fills the injectable fields of a PaymentsRegisterActivity through Dagger's MembersInjector
 * contract. The constructor, or the static create factory, stores one injector for the
 * BaseSessionActivity part plus four providers. Each injectMembers call first delegates to that
 * base injector, then writes one value from each provider into the activity's own fields.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.presentation.detail.PaymentActionCountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsRegisterActivityMembersInjector
    implements MembersInjector<PaymentsRegisterActivity> {
  private final MembersInjector<BaseSessionActivity<PaymentActionCountPresenter>> baseInjector;
  private final Provider<AccessibilityManager> accessibilityManager;
  /**
   * The field names do not follow the values they carry. tracker supplies AndroidResources into
   * instance.tracker, sessionManager supplies AccessibilityAnnouncer into screenHelper, and
   * navigator supplies PermissionCache into paymentTypeSupport, so go by the types when rewiring.
   */
  private final Provider<AndroidResources> tracker;
  private final Provider<AccessibilityAnnouncer> sessionManager;
  private final Provider<PermissionCache> navigator;

  public PaymentsRegisterActivityMembersInjector(
      MembersInjector<BaseSessionActivity<PaymentActionCountPresenter>> baseInjector,
      Provider<AccessibilityManager> accessibilityManager,
      Provider<AndroidResources> tracker,
      Provider<AccessibilityAnnouncer> sessionManager,
      Provider<PermissionCache> navigator) {
    // These assert checks run only when the runtime has assertions enabled. With them off, a null
    // argument is stored silently and surfaces only as a NullPointerException inside
    // injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accessibilityManager != null;
    this.accessibilityManager = accessibilityManager;
    assert tracker != null;
    this.tracker = tracker;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert navigator != null;
    this.navigator = navigator;
  }

  @Override
  public void injectMembers(PaymentsRegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    // The superclass part is injected before this class's own fields, so base-class members are
    // set by the time the four assignments below run. Each provider's get is called exactly once
    // per injectMembers call.
    baseInjector.injectMembers(instance);
    instance.accessibilityManager = accessibilityManager.get();
    instance.tracker = tracker.get();
    instance.screenHelper = sessionManager.get();
    instance.paymentTypeSupport = navigator.get();
  }

  public static MembersInjector<PaymentsRegisterActivity> create(
      MembersInjector<BaseSessionActivity<PaymentActionCountPresenter>> baseInjector,
      Provider<AccessibilityManager> accessibilityManager,
      Provider<AndroidResources> tracker,
      Provider<AccessibilityAnnouncer> sessionManager,
      Provider<PermissionCache> navigator) {
    return new PaymentsRegisterActivityMembersInjector(
    baseInjector, accessibilityManager, tracker, sessionManager, navigator);
  }
}
