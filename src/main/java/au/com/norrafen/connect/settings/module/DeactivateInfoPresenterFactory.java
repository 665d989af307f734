/*
 * Returns the ChangePinPresenter.View2 stored in a DeactivateInfoHolder each time get() runs,
 * reading it afresh with no caching of its own. A holder built with a null View2 makes get() throw
 * NullPointerException. The assert on the holder runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.ChangePinPresenter;

import dagger.internal.Factory;

public final class DeactivateInfoPresenterFactory implements Factory<ChangePinPresenter.View2> {
  private final DeactivateInfoHolder holder;

  public DeactivateInfoPresenterFactory(DeactivateInfoHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public ChangePinPresenter.View2 get() {
    ChangePinPresenter.View2 provided = holder.getPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChangePinPresenter.View2> create(DeactivateInfoHolder holder) {
    return new DeactivateInfoPresenterFactory(holder);
  }
}
