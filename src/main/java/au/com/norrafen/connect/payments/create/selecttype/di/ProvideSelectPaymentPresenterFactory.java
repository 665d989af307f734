/*
 * Supplies the selection presenter by asking the module to build one around a freshly pulled Model
 * on every get(). The component obtains it through create(). get() turns a null result from the
 * module into a NullPointerException.
 */
package au.com.norrafen.connect.payments.create.selecttype.di;

import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideSelectPaymentPresenterFactory
    implements Factory<SelectPaymentTypeContract.Presenter> {
  private final SelectPaymentTypeModule module;

  private final Provider<SelectPaymentTypeContract.Model> viewProvider;

  public ProvideSelectPaymentPresenterFactory(
      SelectPaymentTypeModule module,
      Provider<SelectPaymentTypeContract.Model> viewProvider) {
    // These asserts only run with assertions enabled. With them off, a null module or provider
    // fails later, at get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectPaymentTypeContract.Presenter get() {
    // viewProvider.get() runs first, so a failure while building the Model surfaces before any
    // presenter exists.
    SelectPaymentTypeContract.Presenter presenter = module.providePresenter(viewProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<SelectPaymentTypeContract.Presenter> create(
      SelectPaymentTypeModule module,
      Provider<SelectPaymentTypeContract.Model> viewProvider) {
    return new ProvideSelectPaymentPresenterFactory(module, viewProvider);
  }
}
