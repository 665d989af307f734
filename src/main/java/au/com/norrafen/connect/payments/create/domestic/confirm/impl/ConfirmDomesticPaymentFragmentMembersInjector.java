/*
 * Fills the injectable fields of ConfirmDomesticPaymentFragment. injectMembers first hands the
 * fragment to the base-fragment injector for the members declared on BaseMvpFragment, then sets
 * accessibilityFocus and navigator from the two providers.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.impl;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import au.com.norrafen.connect.payments.create.domestic.confirm.component.ConfirmDomesticPaymentComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmDomesticPaymentFragmentMembersInjector implements MembersInjector<ConfirmDomesticPaymentFragment> {
  /**
   * Covers only the members declared on the BaseMvpFragment superclass; the fragment's own two
   * fields are set afterwards in injectMembers.
   */
  private final MembersInjector<BaseMvpFragment<ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter, ConfirmDomesticPayment.ConfirmDomesticPaymentView, ConfirmDomesticPaymentComponent>> presenterInjector;
  private final Provider<AccessibilityAnnouncer> commonUtilProvider;
  private final Provider<ResourceProvider> commonProvider;

  /**
   * The asserts only run when JVM assertions are enabled; otherwise a null argument is stored and
   * fails later with a NullPointerException inside injectMembers.
   */
  public ConfirmDomesticPaymentFragmentMembersInjector(MembersInjector<BaseMvpFragment<ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter, ConfirmDomesticPayment.ConfirmDomesticPaymentView, ConfirmDomesticPaymentComponent>> presenterInjector, Provider<AccessibilityAnnouncer> commonUtilProvider, Provider<ResourceProvider> commonProvider) {  
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert commonUtilProvider != null;
    this.commonUtilProvider = commonUtilProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public void injectMembers(ConfirmDomesticPaymentFragment instance) {
    // A null fragment is rejected before any injector or provider is touched, so no provider is
    // called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, then the fragment's own fields.
    presenterInjector.injectMembers(instance);
    // Each injectMembers call invokes get() on both providers once; whether that yields a fresh
    // object or a shared one depends on how each provider was bound.
    instance.accessibilityFocus = commonUtilProvider.get();
    instance.navigator = commonProvider.get();
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same three
   * arguments.
   */
  public static MembersInjector<ConfirmDomesticPaymentFragment> create(MembersInjector<BaseMvpFragment<ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter, ConfirmDomesticPayment.ConfirmDomesticPaymentView, ConfirmDomesticPaymentComponent>> presenterInjector, Provider<AccessibilityAnnouncer> commonUtilProvider, Provider<ResourceProvider> commonProvider) {  
      return new ConfirmDomesticPaymentFragmentMembersInjector(presenterInjector, commonUtilProvider, commonProvider);
  }
}
