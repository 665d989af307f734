/*
 * Returns the ResetPresenter.Navigator from a SettingsPresenterHolder's getViewModel() on every
 * get(), without caching. A null stored in the holder makes get() throw NullPointerException
 * instead of returning null. The constructor's assert runs only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.ResetPresenter;

import dagger.internal.Factory;

public final class SettingsViewModelFactory implements Factory<ResetPresenter.Navigator> {
  private final SettingsPresenterHolder holder;

  public SettingsViewModelFactory(SettingsPresenterHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public ResetPresenter.Navigator get() {
    ResetPresenter.Navigator provided = holder.getViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResetPresenter.Navigator> create(SettingsPresenterHolder holder) {
    return new SettingsViewModelFactory(holder);
  }
}
