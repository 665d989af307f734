/*
 * Injects a PaymentHistoryActivity: the base-session injector fills the parent class's members,
 * then paymentIdPresenter is taken from the presenter provider, one get() per injection.
 */
package au.com.norrafen.connect.payments.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.payments.presentation.detail.PaymentIdPresenter;

public final class PaymentHistoryActivityMembersInjector implements MembersInjector<PaymentHistoryActivity> {
  private final MembersInjector<BaseSessionActivity<PaymentIdPresenter>> baseInjector;

  private final Provider<PaymentIdPresenter> presenterProvider;

  public PaymentHistoryActivityMembersInjector(
      MembersInjector<BaseSessionActivity<PaymentIdPresenter>> baseInjector,
      Provider<PaymentIdPresenter> presenterProvider) {
    // The asserts check arguments only when assertions are enabled, so a null provider otherwise
    // surfaces at the first injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's members are set before the presenter field.
    baseInjector.injectMembers(instance);
    instance.paymentIdPresenter = presenterProvider.get();
  }

  public static MembersInjector<PaymentHistoryActivity> create(
      MembersInjector<BaseSessionActivity<PaymentIdPresenter>> baseInjector,
      Provider<PaymentIdPresenter> presenterProvider) {
    return new PaymentHistoryActivityMembersInjector(baseInjector, presenterProvider);
  }
}
