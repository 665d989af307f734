/*
 * Returns the DeactivatePresenter.Navigator from a DevicePinHolder's getViewModel() on every
 * get(), with no caching. A null stored in the holder makes get() throw NullPointerException. The
 * constructor's assert runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.DeactivatePresenter;

import dagger.internal.Factory;

public final class DevicePinViewModelFactory implements Factory<DeactivatePresenter.Navigator> {
  private final DevicePinHolder holder;

  public DevicePinViewModelFactory(DevicePinHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public DeactivatePresenter.Navigator get() {
    DeactivatePresenter.Navigator provided = holder.getViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeactivatePresenter.Navigator> create(DevicePinHolder holder) {
    return new DevicePinViewModelFactory(holder);
  }
}
