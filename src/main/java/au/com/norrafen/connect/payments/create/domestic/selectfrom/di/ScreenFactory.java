/*
 * Builds the screen presenter on each get() by fetching a Presenter and a
 * CreateDomesticPaymentPresenter from their providers and handing both to
 * SelectFromModule.createScreenPresenter. Both providers are read on every call, in argument
 * order, before the module runs. Nothing is cached, so each call yields a new screen presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<SelectFromContract.ScreenPresenter> {  
  private final SelectFromModule module;

  private final Provider<SelectFromContract.Presenter> presenterProvider;

  private final Provider<CreateDomesticPaymentPresenter>
      createDomesticPaymentPresenterProvider;

  public ScreenFactory(
          SelectFromModule module,
          Provider<SelectFromContract.Presenter> presenterProvider,
          Provider<CreateDomesticPaymentPresenter>
                  createDomesticPaymentPresenterProvider) {  
    // Asserts run only with assertions enabled; otherwise a null provider is stored and fails on
    // the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert createDomesticPaymentPresenterProvider != null;
    this.createDomesticPaymentPresenterProvider = createDomesticPaymentPresenterProvider;
  }

  @Override
  public SelectFromContract.ScreenPresenter get() {  
      SelectFromContract.ScreenPresenter screenPresenter =
                module.createScreenPresenter(
                        presenterProvider.get(),
                        createDomesticPaymentPresenterProvider.get());
      // The module method always builds a new object, so this check matters only if a subclass of
      // SelectFromModule overrides createScreenPresenter and returns null.
      if (screenPresenter == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return screenPresenter;
  }

  public static Factory<SelectFromContract.ScreenPresenter> create(
          SelectFromModule module,
          Provider<SelectFromContract.Presenter> presenterProvider,
          Provider<CreateDomesticPaymentPresenter>
                  createDomesticPaymentPresenterProvider) {  

    // DaggerSelectFromComponent builds its screenPresenterProvider through this method.
    return new ScreenFactory(module, presenterProvider, createDomesticPaymentPresenterProvider);
  }
}
