/*
 * Returns the DeactivatePresenter.View2 held by a DevicePinHolder, reading it afresh on every
 * get() without caching. A null stored in the holder makes get() throw NullPointerException. The
 * constructor's assert runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.DeactivatePresenter;

import dagger.internal.Factory;

public final class DevicePinPresenterFactory implements Factory<DeactivatePresenter.View2> {
  private final DevicePinHolder holder;

  public DevicePinPresenterFactory(DevicePinHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public DeactivatePresenter.View2 get() {
    DeactivatePresenter.View2 provided = holder.getPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeactivatePresenter.View2> create(DevicePinHolder holder) {
    return new DevicePinPresenterFactory(holder);
  }
}
