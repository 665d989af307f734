/*
 * Returns the module's ConfirmResetPresenter.View2, or throws NullPointerException if the module
 * holds null. DaggerEnterCurrentPinComponent wraps this factory in ScopedProvider, so there the
 * module is read once and the value reused. Used on its own, each get() reads the module again.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.ConfirmResetPresenter;

import dagger.internal.Factory;

public final class EnterCurrentPinPresenterFactory implements Factory<ConfirmResetPresenter.View2> {
  private final EnterCurrentPinModule module;

  public EnterCurrentPinPresenterFactory(EnterCurrentPinModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfirmResetPresenter.View2 get() {
    ConfirmResetPresenter.View2 provided = module.getPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConfirmResetPresenter.View2> create(EnterCurrentPinModule module) {
    return new EnterCurrentPinPresenterFactory(module);
  }
}
