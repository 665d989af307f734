/*
 * Injects the payee fragment's fields. It first runs the injector for the BaseMvpFragment
 * supertype, then sets accessibilityHelper and keyboardHelper from their providers. Because of
 * this order, the base-class fields are set before the fragment's own. A null fragment throws
 * NullPointerException before anything is injected.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl;

import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di.BsbAccountPayeeComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomesticPaymentCreatePayeeFragment_MembersInjector implements MembersInjector<DomesticPaymentCreatePayeeFragment> {
  private final MembersInjector<BaseMvpFragment<BsbAccountPayeeContract.BsbAccountPresenter, BsbAccountPayeeContract.BsbAccountModel, BsbAccountPayeeComponent>> membersInjector;

  private final Provider<AccessibilityAnnouncer> utilProvider;

  private final Provider<KeyboardHelper> prefsProvider;

  /**
   * The asserts only run when Java assertions are enabled.
   */
  public DomesticPaymentCreatePayeeFragment_MembersInjector(MembersInjector<BaseMvpFragment<BsbAccountPayeeContract.BsbAccountPresenter, BsbAccountPayeeContract.BsbAccountModel, BsbAccountPayeeComponent>> membersInjector, Provider<AccessibilityAnnouncer> utilProvider, Provider<KeyboardHelper> prefsProvider) { 
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(DomesticPaymentCreatePayeeFragment instance) {
    // This check runs whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's fields come first.
    membersInjector.injectMembers(instance);
    // Each injection takes a new value from each provider, so its scoping decides whether
    // instances are shared.
    instance.accessibilityHelper = utilProvider.get();
    instance.keyboardHelper = prefsProvider.get();
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static MembersInjector<DomesticPaymentCreatePayeeFragment> create(MembersInjector<BaseMvpFragment<BsbAccountPayeeContract.BsbAccountPresenter, BsbAccountPayeeContract.BsbAccountModel, BsbAccountPayeeComponent>> membersInjector, Provider<AccessibilityAnnouncer> utilProvider, Provider<KeyboardHelper> prefsProvider) {
    return new DomesticPaymentCreatePayeeFragment_MembersInjector(membersInjector, utilProvider, prefsProvider);
  }
}
