/*
 * Provider of FeesInteractor that takes an instance from the concrete interactor provider, passes
 * it through FeesModule.provideInteractor and throws NullPointerException on a null result.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.di;

import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.FeesInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorFactory implements Factory<FeesFeature.FeesInteractor> {
  private final FeesModule module;

  private final Provider<FeesInteractorImpl> interactorImplProvider;

  /**
   * The asserts check arguments only when assertions are enabled; otherwise a null slips through
   * until get.
   */
  public InteractorFactory(
      FeesModule module,
      Provider<FeesInteractorImpl> interactorImplProvider) {
    assert module != null;
    this.module = module;
    assert interactorImplProvider != null;
    this.interactorImplProvider = interactorImplProvider;
  }

  /**
   * Each call asks interactorImplProvider again; with FeesInteractorFactory behind it, that means
   * a new interactor per call.
   */
  @Override
  public FeesFeature.FeesInteractor get() {
    FeesFeature.FeesInteractor interactor = module.provideInteractor(interactorImplProvider.get());
    if (interactor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interactor;
  }

  public static Factory<FeesFeature.FeesInteractor> create(FeesModule module,
                                                        Provider<FeesInteractorImpl> interactorImplProvider) {
    return new InteractorFactory(module, interactorImplProvider);
  }
}
