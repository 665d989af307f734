/*
 * Adapts WhatsNewModule.providePresenter to a Dagger Factory. Each get takes an interactor from
 * the provider, hands it to the module and rejects a null result with NullPointerException.
 * Nothing is cached, so each get returns whatever the module builds on that call.
 */
package au.com.norrafen.connect.whatsnew.di;

import au.com.norrafen.connect.whatsnew.WhatsNewContract;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewInteractor;

public final class WhatsNewModule_ProvidePresenterFactory implements dagger.internal.Factory<WhatsNewContract.Presenter> {
  private final WhatsNewModule module;

  private final javax.inject.Provider<WhatsNewInteractor> interactorProvider;

  public WhatsNewModule_ProvidePresenterFactory(
      WhatsNewModule module, javax.inject.Provider<WhatsNewInteractor> interactorProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument fails later,
    // inside get.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WhatsNewContract.Presenter get() {  
    WhatsNewContract.Presenter presenter = module.providePresenter(interactorProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static dagger.internal.Factory<WhatsNewContract.Presenter> create(
      WhatsNewModule module, javax.inject.Provider<WhatsNewInteractor> interactorProvider) {
    return new WhatsNewModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
