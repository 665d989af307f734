/*
 * Supplies the screen's State by taking a TwoFaPresenter from its provider and passing it through
 * TwoFaModule.provideState, which in TwoFaModule returns that same object. Nothing is cached: each
 * get() asks implProvider again, and a null from the module becomes a NullPointerException.
 * PresenterFactory calls this factory for every presenter it creates.
 */
package au.com.norrafen.connect.resetuser.twofa.di;

import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StateFactory implements Factory<TwoFaContract.State> {
  private final TwoFaModule module;

  private final Provider<TwoFaPresenter> implProvider;

  @Override
  public TwoFaContract.State get() {
    return createState();
  }

  public StateFactory(TwoFaModule module, Provider<TwoFaPresenter> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  public TwoFaContract.State createState() {
    TwoFaContract.State state = module.provideState(implProvider.get());
    if (state == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return state;
  }

  public static Factory<TwoFaContract.State> create(TwoFaModule module, Provider<TwoFaPresenter> implProvider) {
    return new StateFactory(module, implProvider);
  }
}
