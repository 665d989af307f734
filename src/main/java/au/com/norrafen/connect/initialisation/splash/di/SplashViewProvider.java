/*
 * Dagger factory for SplashFlow. Each get() asks its provider for a SplashViewModel and passes it
 * to SplashModule.provideSplashFlow, so the flow is built on whatever view model that provider
 * supplies.
 */
package au.com.norrafen.connect.initialisation.splash.di;

import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashFlow;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

// Module name SplashModule, provides return type SplashFlow
public final class SplashViewProvider implements Factory<SplashFlow> {
  private final SplashModule module;
  private final Provider<SplashViewModel> presenterProvider;

  public SplashViewProvider(
      SplashModule module, Provider<SplashViewModel> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplashFlow get() {
    SplashFlow flow = module.provideSplashFlow(presenterProvider.get());
    // A null from the module is rejected here instead of being passed on, so no caller ever
    // receives a null SplashFlow from this factory.
    if (flow == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return flow;
  }

  public static Factory<SplashFlow> create(
      SplashModule module, Provider<SplashViewModel> presenterProvider) {
    return new SplashViewProvider(module, presenterProvider);
  }
}
