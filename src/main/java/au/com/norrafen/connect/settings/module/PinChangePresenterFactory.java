/*
 * Returns the NewPinPresenter.View2 held by a PinChangeHolder, reading it afresh on each get()
 * with no caching. A null stored in the holder makes get() throw NullPointerException. The
 * constructor's assert runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.NewPinPresenter;

import dagger.internal.Factory;

public final class PinChangePresenterFactory implements Factory<NewPinPresenter.View2> {
  private final PinChangeHolder holder;

  public PinChangePresenterFactory(PinChangeHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public NewPinPresenter.View2 get() {
    NewPinPresenter.View2 provided = holder.getPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewPinPresenter.View2> create(PinChangeHolder holder) {
    return new PinChangePresenterFactory(holder);
  }
}
