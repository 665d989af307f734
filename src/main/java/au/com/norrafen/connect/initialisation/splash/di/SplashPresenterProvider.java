/*
 * Dagger factory for the splash view model. Each get() takes a SplashPresenter from its provider,
 * passes it to SplashModule.provideSplashViewModel and returns the result, so the module decides
 * how the presenter is exposed as a SplashViewModel.
 */
package au.com.norrafen.connect.initialisation.splash.di;

import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashViewModel;
import au.com.norrafen.connect.initialisation.splash.impl.SplashPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

// Module name SplashModule, provides return type SplashViewModel
public final class SplashPresenterProvider implements Factory<SplashViewModel> {
  private final SplashModule module;
  private final Provider<SplashPresenter> presenterProvider;

  public SplashPresenterProvider(
      SplashModule module, Provider<SplashPresenter> presenterProvider) {
    // Java assertions are off unless enabled at run time, so a null argument here otherwise shows
    // up only as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplashViewModel get() {
    SplashViewModel viewModel = module.provideSplashViewModel(presenterProvider.get());
    if (viewModel == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return viewModel;
  }

  public static Factory<SplashViewModel> create(
      SplashModule module, Provider<SplashPresenter> presenterProvider) {
    return new SplashPresenterProvider(module, presenterProvider);
  }
}
