/*
 * Provider of FeesPresenter: each get takes an interactor from its provider, has FeesModule build
 * the presenter from it and throws NullPointerException if the module returns null.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.di;

import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<FeesFeature.FeesPresenter> {
  private final FeesModule module;

  private final Provider<FeesFeature.FeesInteractor> interactorProvider;

  public PresenterFactory(
      FeesModule module,
      Provider<FeesFeature.FeesInteractor> interactorProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  /**
   * With InteractorFactory behind interactorProvider, every call yields a new FeesPresenterImpl
   * paired with its own new interactor.
   */
  @Override
  public FeesFeature.FeesPresenter get() {
    FeesFeature.FeesPresenter presenter = module.providePresenter(interactorProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<FeesFeature.FeesPresenter> create (FeesModule module,
                                                        Provider<FeesFeature.FeesInteractor> interactorProvider) {
    return new PresenterFactory(module, interactorProvider);
  }
}
