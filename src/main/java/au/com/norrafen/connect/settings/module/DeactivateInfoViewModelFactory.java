/*
 * Returns the ChangePinPresenter.Navigator from a DeactivateInfoHolder's getViewModel() on every
 * get(), with no caching of its own. A holder built with a null Navigator makes get() throw
 * NullPointerException rather than return null. The assert on the holder runs only when assertions
 * are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.ChangePinPresenter;

import dagger.internal.Factory;

public final class DeactivateInfoViewModelFactory implements Factory<ChangePinPresenter.Navigator> {
  private final DeactivateInfoHolder holder;

  public DeactivateInfoViewModelFactory(DeactivateInfoHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public ChangePinPresenter.Navigator get() {
    ChangePinPresenter.Navigator provided = holder.getViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChangePinPresenter.Navigator> create(DeactivateInfoHolder holder) {
    return new DeactivateInfoViewModelFactory(holder);
  }
}
