/*
 * Fills the injectable fields of a PaymentsAuthorisationSummaryActivity. It first runs the
 * injector for the IdleTimeoutActivity base type, then sets the activity's accessibilityHelper
 * from the AccessibilityAnnouncer provider. The static create method and the constructor take the
 * same two arguments, so either one builds the same injector.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import dagger.MembersInjector;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract;
import au.com.norrafen.connect.paymentsauthsummary.di.SummaryComponent;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import javax.inject.Provider;

public final class PaymentsAuthorisationSummaryActivityMembersInjector implements MembersInjector<PaymentsAuthorisationSummaryActivity> {
  /**
   * Injects the fields declared on the generic base activity; it runs before this class sets its
   * own field.
   */
  private final MembersInjector<
          IdleTimeoutActivity<
              PaymentsAuthSummaryContract.SummaryPresenter,
              PaymentsAuthSummaryContract.SummaryView,
              SummaryComponent>>
      baseMembersInjector;
  private final Provider<AccessibilityAnnouncer> utilProvider;

  public PaymentsAuthorisationSummaryActivityMembersInjector(
      MembersInjector<
              IdleTimeoutActivity<
                  PaymentsAuthSummaryContract.SummaryPresenter,
                  PaymentsAuthSummaryContract.SummaryView,
                  SummaryComponent>>
          baseMembersInjector,
      Provider<AccessibilityAnnouncer> utilProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null argument shows up
    // later, as a NullPointerException during injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  @Override
  public void injectMembers(PaymentsAuthorisationSummaryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, so the subclass field is set on an instance whose inherited members
    // are already filled. utilProvider.get() is called once for each injection.
    baseMembersInjector.injectMembers(instance);
    instance.accessibilityHelper = utilProvider.get();
  }

  public static MembersInjector<PaymentsAuthorisationSummaryActivity> create(
      MembersInjector<
              IdleTimeoutActivity<
                  PaymentsAuthSummaryContract.SummaryPresenter,
                  PaymentsAuthSummaryContract.SummaryView,
                  SummaryComponent>>
          baseMembersInjector,
      Provider<AccessibilityAnnouncer> utilProvider) {
    return new PaymentsAuthorisationSummaryActivityMembersInjector(
        baseMembersInjector, utilProvider);
  }
}
