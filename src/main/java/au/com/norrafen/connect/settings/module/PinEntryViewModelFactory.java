/*
 * Returns the SoftTokenPresenter.Router from a PinEntryHolder's getViewModel() on every get(),
 * without caching. A null stored in the holder makes get() throw NullPointerException. The
 * constructor's assert runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter;

import dagger.internal.Factory;

public final class PinEntryViewModelFactory implements Factory<SoftTokenPresenter.Router> {
  private final PinEntryHolder holder;

  public PinEntryViewModelFactory(PinEntryHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public SoftTokenPresenter.Router get() {
    SoftTokenPresenter.Router provided = holder.getViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SoftTokenPresenter.Router> create(PinEntryHolder holder) {
    return new PinEntryViewModelFactory(holder);
  }
}
