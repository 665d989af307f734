/*
 * Dagger factory that yields the MethodPresenter by taking a View2 and a
 * CreateDomesticPaymentPresenter from their providers and passing both to
 * SelectDomesticToModule.providePresenter. That method builds a new DomesticSelectToPresenter each
 * time, so every get() returns a fresh presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SelectDomesticToContract.MethodPresenter> {
  private final SelectDomesticToModule module;
  private final Provider<SelectDomesticToContract.View2> view;
  private final Provider<CreateDomesticPaymentPresenter> service;

  public PresenterFactory(
      SelectDomesticToModule module,
      Provider<SelectDomesticToContract.View2> view,
      Provider<CreateDomesticPaymentPresenter> service) {
    // The asserts only run when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
    assert service != null;
    this.service = service;
  }

  @Override
  public SelectDomesticToContract.MethodPresenter get() {
    SelectDomesticToContract.MethodPresenter provided = module.providePresenter(view.get(), service.get());
    // providePresenter as written always returns a new object, so this guard only fires if that
    // method is changed to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SelectDomesticToContract.MethodPresenter> create(
      SelectDomesticToModule module,
      Provider<SelectDomesticToContract.View2> view,
      Provider<CreateDomesticPaymentPresenter> service) {
    return new PresenterFactory(module, view, service);
  }
}
