/*
 * Fills the injectable members of a PaymentSummaryActivity in two steps: the injector for the
 * IdleTimeoutActivity supertype sets the inherited members first, then the activity's
 * accessibilityManager field is taken from the provider. The static create method only wraps the
 * constructor.
 */
package au.com.norrafen.connect.payments.paymentsummary.impl;

import android.view.accessibility.AccessibilityManager;

import dagger.MembersInjector;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract;
import au.com.norrafen.connect.payments.paymentsummary.di.SummaryComponent;

import javax.inject.Provider;

public final class PaymentSummaryActivity_MembersInjector implements MembersInjector<PaymentSummaryActivity> {
  private final MembersInjector<IdleTimeoutActivity<PaymentSummaryContract.SummaryController, PaymentSummaryContract.SummaryModel, SummaryComponent>> baseMembersInjector;  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  public PaymentSummaryActivity_MembersInjector(MembersInjector<IdleTimeoutActivity<PaymentSummaryContract.SummaryController, PaymentSummaryContract.SummaryModel, SummaryComponent>> baseMembersInjector, Provider<AccessibilityManager> accessibilityManagerProvider) {
    // Java assert statements run only when assertions are enabled, so otherwise a null argument is
    // stored and fails only when injectMembers uses it.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert accessibilityManagerProvider != null;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  @Override
  public void injectMembers(PaymentSummaryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so inherited members are set before the subclass field; a null
    // instance is rejected above, before either step.
    baseMembersInjector.injectMembers(instance);
    instance.accessibilityManager = accessibilityManagerProvider.get();
  }

  public static MembersInjector<PaymentSummaryActivity> create(MembersInjector<IdleTimeoutActivity<PaymentSummaryContract.SummaryController, PaymentSummaryContract.SummaryModel, SummaryComponent>> baseMembersInjector, Provider<AccessibilityManager> accessibilityManagerProvider) {  
      return new PaymentSummaryActivity_MembersInjector(baseMembersInjector, accessibilityManagerProvider);
  }
}
