/*
 * Fills a PaymentsRegisterFragment's injected fields. The base fragment's injector runs first,
 * then the two providers supply the stringFormatter and accessibilityHelper fields. create and the
 * constructor only store the three collaborators.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentRegisterModel;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentRegisterPresenter;
import au.com.norrafen.connect.paymentsregister.v2.injection.PaymentsRegisterComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsRegisterFragment_MembersInjector implements MembersInjector<PaymentsRegisterFragment> {
  private final MembersInjector<BaseMvpFragment<PaymentRegisterModel, PaymentRegisterPresenter, PaymentsRegisterComponent>> superInjector;
  private final Provider<AndroidResources> androidResourcesProvider;
  private final Provider<AccessibilityAnnouncer> utilProvider;

  public PaymentsRegisterFragment_MembersInjector(
      MembersInjector<BaseMvpFragment<PaymentRegisterModel, PaymentRegisterPresenter, PaymentsRegisterComponent>> superInjector,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<AccessibilityAnnouncer> utilProvider) {
    // These checks apply only when the JVM runs with assertions enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert androidResourcesProvider != null;
    this.androidResourcesProvider = androidResourcesProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  @Override
  public void injectMembers(PaymentsRegisterFragment instance) {
    // A null fragment is rejected before any base or own field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so the base fragment's fields are set before this subclass's own.
    superInjector.injectMembers(instance);
    // get() is called on both providers at every injection; whether it returns a shared or a new
    // instance depends on how the providers are scoped.
    instance.stringFormatter = androidResourcesProvider.get();
    instance.accessibilityHelper = utilProvider.get();
  }

  public static MembersInjector<PaymentsRegisterFragment> create(
      MembersInjector<BaseMvpFragment<PaymentRegisterModel, PaymentRegisterPresenter, PaymentsRegisterComponent>> superInjector,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<AccessibilityAnnouncer> utilProvider) {
    return new PaymentsRegisterFragment_MembersInjector(superInjector, androidResourcesProvider, utilProvider);
  }
}
