/*
 * Produces the PhonePayeePresenter for PhonePayeeComponentImpl. It reads a view and a
 * CreateDomesticPaymentPresenter from its providers and passes them to
 * PhonePayeeModule.providePresenter. Nothing is cached: each get reads both providers and calls
 * the module again, which constructs a new PhonePayeePresenterImpl.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeView;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PhonePayeePresenterFactory implements Factory<PhonePayeePresenter> {
  private final PhonePayeeModule module;

  private final Provider<PhonePayeeView> viewProvider;

  private final Provider<CreateDomesticPaymentPresenter> serviceProvider;

  public PhonePayeePresenterFactory(
      PhonePayeeModule module,
      Provider<PhonePayeeView> viewProvider,
      Provider<CreateDomesticPaymentPresenter> serviceProvider) {
    // The asserts check only when assertions are enabled; otherwise a null is kept and fails on
    // the first get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PhonePayeePresenter get() {
    return providePresenter();
  }

  public PhonePayeePresenter providePresenter() {
    // The view is fetched before the service, and if either provider throws, no presenter is
    // built.
    PhonePayeePresenter provided = module.providePresenter(viewProvider.get(), serviceProvider.get());
    // The module method carries no @Nullable, so a null result becomes an immediate
    // NullPointerException instead of reaching callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PhonePayeePresenter> create(
      PhonePayeeModule module,
      Provider<PhonePayeeView> viewProvider,
      Provider<CreateDomesticPaymentPresenter> serviceProvider) {
    return new PhonePayeePresenterFactory(module, viewProvider, serviceProvider);
  }
}
