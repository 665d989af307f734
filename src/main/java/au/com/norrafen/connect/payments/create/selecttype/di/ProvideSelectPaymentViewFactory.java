/*
 * Supplies the selection Model by passing the interactor provider's result through the module's
 * bindView on every get(). The component obtains it through create(). get() rejects a null result
 * with a NullPointerException.
 */
package au.com.norrafen.connect.payments.create.selecttype.di;

import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypeInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideSelectPaymentViewFactory implements Factory<SelectPaymentTypeContract.Model> {
  private final SelectPaymentTypeModule module;

  private final Provider<SelectPaymentTypeInteractor> presenterProvider;

  public ProvideSelectPaymentViewFactory(
      SelectPaymentTypeModule module,
      Provider<SelectPaymentTypeInteractor> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SelectPaymentTypeContract.Model get() {
    // In this module, bindView returns its argument unchanged. The Model handed out is therefore
    // the very object the interactor provider just returned.
    SelectPaymentTypeContract.Model view = module.bindView(presenterProvider.get());
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<SelectPaymentTypeContract.Model> create(
      SelectPaymentTypeModule module,
      Provider<SelectPaymentTypeInteractor> presenterProvider) {
    return new ProvideSelectPaymentViewFactory(module, presenterProvider);
  }
}
