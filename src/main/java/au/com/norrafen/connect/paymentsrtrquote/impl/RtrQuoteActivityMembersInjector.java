/*
 * Injects the rate quote activity: the base idle-timeout activity injector runs first, then the
 * accessibility announcer field is filled from its provider. create and the constructor only store
 * the two dependencies, and injectMembers hands off to injectFields.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.di.PaymentsRTRQuoteComponent;

import javax.inject.Provider;

public final class RtrQuoteActivityMembersInjector implements MembersInjector<PaymentsRTRQuoteActivity> {

  private final MembersInjector<IdleTimeoutActivity<RtrQuoteContract.RtrQuotePresenter,
          RtrQuoteContract.RtrQuoteView, PaymentsRTRQuoteComponent>> presenterInjector;
  private final Provider<AccessibilityAnnouncer> accessibilityHelperProvider;
  @Override
  public void injectMembers(PaymentsRTRQuoteActivity target) {
    injectFields(target);
  }

  public RtrQuoteActivityMembersInjector(
          MembersInjector<IdleTimeoutActivity<RtrQuoteContract.RtrQuotePresenter,
                  RtrQuoteContract.RtrQuoteView, PaymentsRTRQuoteComponent>>
                  presenterInjector, Provider<AccessibilityAnnouncer> accessibilityHelperProvider) {
    // These checks run only when assertions are enabled at runtime.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert accessibilityHelperProvider != null;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
  }

  public static MembersInjector<PaymentsRTRQuoteActivity> create(
          MembersInjector<IdleTimeoutActivity<RtrQuoteContract.RtrQuotePresenter, RtrQuoteContract.RtrQuoteView, PaymentsRTRQuoteComponent>> presenterInjector,
          Provider<AccessibilityAnnouncer> accessibilityHelperProvider) {
    return new RtrQuoteActivityMembersInjector(presenterInjector, accessibilityHelperProvider);
  }

  public void injectFields(PaymentsRTRQuoteActivity instance) {
    // Null is rejected up front with an explicit exception before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so fields the superclass declares are set before this class's
    // own field.
    presenterInjector.injectMembers(instance);
      // Each injection calls get again; whether it returns a shared instance depends on the
      // provider's binding.
      instance.accessibilityHelper =
              accessibilityHelperProvider.get();

  }
}
