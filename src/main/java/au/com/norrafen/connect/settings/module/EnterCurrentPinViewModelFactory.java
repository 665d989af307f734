/*
 * Returns the module's ConfirmResetPresenter.Navigator, or throws NullPointerException if it holds
 * null. In DaggerEnterCurrentPinComponent this factory sits behind ScopedProvider as
 * settingsModelProvider, so the first value read is kept. Used on its own, each get() reads again.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.ConfirmResetPresenter;

import dagger.internal.Factory;

public final class EnterCurrentPinViewModelFactory implements Factory<ConfirmResetPresenter.Navigator> {
  private final EnterCurrentPinModule module;

  public EnterCurrentPinViewModelFactory(EnterCurrentPinModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfirmResetPresenter.Navigator get() {
    ConfirmResetPresenter.Navigator provided = module.getViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConfirmResetPresenter.Navigator> create(EnterCurrentPinModule module) {
    return new EnterCurrentPinViewModelFactory(module);
  }
}
