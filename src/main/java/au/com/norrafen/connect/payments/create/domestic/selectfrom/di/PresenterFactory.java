/*
 * Supplies the select-from Presenter by taking a DomesticSelectFromPresenter from its provider and
 * passing it through SelectFromModule.providePresenter. Nothing is cached, so each get() calls the
 * upstream provider again.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.di;

import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticSelectFromPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SelectFromContract.Presenter> {  
  private final SelectFromModule module;

  private final Provider<DomesticSelectFromPresenter> domesticSelectFromPresenterProvider;

  public PresenterFactory(
      SelectFromModule module,
      Provider<DomesticSelectFromPresenter> domesticSelectFromPresenterProvider) {  
    // These asserts check only when assertions are enabled; DaggerSelectFromComponent passes
    // fields that initialize has already assigned.
    assert module != null;
    this.module = module;
    assert domesticSelectFromPresenterProvider != null;
    this.domesticSelectFromPresenterProvider = domesticSelectFromPresenterProvider;
  }

  @Override
  public SelectFromContract.Presenter get() {
    SelectFromContract.Presenter presenter = module.providePresenter(domesticSelectFromPresenterProvider.get());
    // A null from the module fails here rather than reaching ScreenFactory, which passes this
    // presenter on.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<SelectFromContract.Presenter> create(
      SelectFromModule module,
      Provider<DomesticSelectFromPresenter> domesticSelectFromPresenterProvider) {  

    return new PresenterFactory(module, domesticSelectFromPresenterProvider);
  }
}
