/*
 * Dagger MembersInjector for the domestic select-to fragment. It first runs the injector given for
 * the generic SelectToPaymentAccountFragment base, then fills the fragment's
 * accessibilityAnnouncer field from a provider. The static create method only wraps the two
 * collaborators in a new instance.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectToPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.di.Component;

public final class SelectDomesticToPaymentAccountFragment_MembersInjector implements MembersInjector<SelectDomesticToPaymentAccountFragment> {
  private final MembersInjector<SelectToPaymentAccountFragment<SelectDomesticToContract.MethodPresenter, SelectDomesticToContract.View2, Component>> superMembersInjector;
  private final Provider<AccessibilityAnnouncer> utilProvider;

  public SelectDomesticToPaymentAccountFragment_MembersInjector(
      MembersInjector<SelectToPaymentAccountFragment<SelectDomesticToContract.MethodPresenter, SelectDomesticToContract.View2, Component>> superMembersInjector, Provider<AccessibilityAnnouncer> utilProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and fails at the first injectMembers call.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  @Override
  public void injectMembers(SelectDomesticToPaymentAccountFragment instance) {
    // A null instance fails here with a clear message, instead of later inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass field, so the base injector sees the
    // instance first.
    superMembersInjector.injectMembers(instance);
    // Each injection calls get() again, so the provider decides whether announcers are shared
    // between fragments.
    instance.accessibilityAnnouncer = utilProvider.get();
  }

  public static MembersInjector<SelectDomesticToPaymentAccountFragment> create(
      MembersInjector<SelectToPaymentAccountFragment<SelectDomesticToContract.MethodPresenter, SelectDomesticToContract.View2, Component>> superMembersInjector, Provider<AccessibilityAnnouncer> utilProvider) {
    return new SelectDomesticToPaymentAccountFragment_MembersInjector(superMembersInjector, utilProvider);
  }
}
