/*
 * Returns the SoftTokenPresenter.View2 held by a PinEntryHolder, reading it afresh on each get()
 * with no caching. A null stored in the holder makes get() throw NullPointerException. The
 * constructor's assert runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter;

import dagger.internal.Factory;

public final class PinEntryPresenterFactory implements Factory<SoftTokenPresenter.View2> {
  private final PinEntryHolder holder;

  public PinEntryPresenterFactory(PinEntryHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public SoftTokenPresenter.View2 get() {
    SoftTokenPresenter.View2 provided = holder.getPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SoftTokenPresenter.View2> create(PinEntryHolder holder) {
    return new PinEntryPresenterFactory(holder);
  }
}
