/*
 * Dagger factory for View2. Each get() pulls a SelectDomesticToPaymentAccountPresenter from its
 * provider and passes it through SelectDomesticToModule.provideView, which returns it unchanged.
 * SelectDomesticToComponent hands the result to PresenterFactory as the view behind the
 * MethodPresenter.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.di;

import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectToViewFactory implements Factory<SelectDomesticToContract.View2> {
  private final SelectDomesticToModule module;
  private final Provider<SelectDomesticToPaymentAccountPresenter> presenter;

  public SelectToViewFactory(
      SelectDomesticToModule module,
      Provider<SelectDomesticToPaymentAccountPresenter> presenter) {
    // These checks only run with assertions enabled.
    assert module != null;
    this.module = module;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public SelectDomesticToContract.View2 get() {
    SelectDomesticToContract.View2 provided = module.provideView(presenter.get());
    // provideView returns its argument, so a null here can only mean the presenter provider itself
    // yielded null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SelectDomesticToContract.View2> create(
      SelectDomesticToModule module,
      Provider<SelectDomesticToPaymentAccountPresenter> presenter) {
    return new SelectToViewFactory(module, presenter);
  }
}
