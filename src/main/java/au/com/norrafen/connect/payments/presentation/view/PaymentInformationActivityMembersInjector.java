/*
 * Injects a PaymentInformationActivity for Dagger. injectMembers first lets the base-session
 * injector fill the parent class's fields. It then sets the activity's errorMessenger from the
 * provider of AndroidResources and its accessibilityHelper from the provider of
 * AccessibilityAnnouncer. A null activity is rejected before any field is touched.
 */
package au.com.norrafen.connect.payments.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter;

public final class PaymentInformationActivityMembersInjector implements MembersInjector<PaymentInformationActivity> {
  private final MembersInjector<BaseSessionActivity<PaymentInformationPresenter>> baseInjector;

  private final Provider<AndroidResources> trackerProvider;

  private final Provider<AccessibilityAnnouncer> screenHelperProvider;

  public PaymentInformationActivityMembersInjector(
      MembersInjector<BaseSessionActivity<PaymentInformationPresenter>> baseInjector,
      Provider<AndroidResources> trackerProvider,
      Provider<AccessibilityAnnouncer> screenHelperProvider) {
    // Assertions only run when enabled, so without them null providers are kept and fail on first
    // use.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert screenHelperProvider != null;
    this.screenHelperProvider = screenHelperProvider;
  }

  @Override
  public void injectMembers(PaymentInformationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider named for a tracker supplies an AndroidResources, which lands in the
    // errorMessenger field.
    instance.errorMessenger = trackerProvider.get();
    // The AccessibilityAnnouncer from screenHelperProvider is stored as accessibilityHelper.
    instance.accessibilityHelper = screenHelperProvider.get();
  }

  public static MembersInjector<PaymentInformationActivity> create(
      MembersInjector<BaseSessionActivity<PaymentInformationPresenter>> baseInjector,
      Provider<AndroidResources> trackerProvider,
      Provider<AccessibilityAnnouncer> screenHelperProvider) {
    return new PaymentInformationActivityMembersInjector(baseInjector, trackerProvider, screenHelperProvider);
  }
}
