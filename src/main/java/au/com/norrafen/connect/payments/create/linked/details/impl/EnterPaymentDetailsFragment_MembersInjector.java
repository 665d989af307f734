/*
 * Injects dependencies into an EnterPaymentDetailsFragment in two stages. First, the supplied
 * injector for its BaseMvpFragment supertype fills the inherited members. Then the fragment's
 * accessibilityHelper field is set from a Provider of AccessibilityAnnouncer. Instances are built
 * through create, and one injector can serve many fragments, asking the provider afresh on each
 * call.
 */
package au.com.norrafen.connect.payments.create.linked.details.impl;

import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract;
import au.com.norrafen.connect.payments.create.linked.details.di.PaymentDetailsComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPaymentDetailsFragment_MembersInjector implements MembersInjector<EnterPaymentDetailsFragment> {
  private final MembersInjector<BaseMvpFragment<PaymentDetailsContract.PaymentDetailsPresenter, PaymentDetailsContract.PaymentDetailsViewModel, PaymentDetailsComponent>> membersInjector;

  private final Provider<AccessibilityAnnouncer> appSessionProvider;

  public EnterPaymentDetailsFragment_MembersInjector(MembersInjector<BaseMvpFragment<PaymentDetailsContract.PaymentDetailsPresenter, PaymentDetailsContract.PaymentDetailsViewModel, PaymentDetailsComponent>> membersInjector, Provider<AccessibilityAnnouncer> appSessionProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public void injectMembers(EnterPaymentDetailsFragment instance) {
    // A null fragment fails at once with an explicit message, before the supertype injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so the base fragment is fully injected before this subclass's
    // own field is assigned.
    membersInjector.injectMembers(instance);
    instance.accessibilityHelper = appSessionProvider.get();
  }

  public static MembersInjector<EnterPaymentDetailsFragment> create(MembersInjector<BaseMvpFragment<PaymentDetailsContract.PaymentDetailsPresenter, PaymentDetailsContract.PaymentDetailsViewModel, PaymentDetailsComponent>> membersInjector, Provider<AccessibilityAnnouncer> appSessionProvider) {
    return new EnterPaymentDetailsFragment_MembersInjector(membersInjector, appSessionProvider);
  }
}
