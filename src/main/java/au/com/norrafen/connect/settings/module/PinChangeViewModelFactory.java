/*
 * Returns the NewPinPresenter.Navigator from a PinChangeHolder's getViewModel() on every get(),
 * without caching. A null stored in the holder makes get() throw NullPointerException. The
 * constructor's assert runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.NewPinPresenter;

import dagger.internal.Factory;

public final class PinChangeViewModelFactory implements Factory<NewPinPresenter.Navigator> {
  private final PinChangeHolder holder;

  public PinChangeViewModelFactory(PinChangeHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public NewPinPresenter.Navigator get() {
    NewPinPresenter.Navigator provided = holder.getViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewPinPresenter.Navigator> create(PinChangeHolder holder) {
    return new PinChangeViewModelFactory(holder);
  }
}
