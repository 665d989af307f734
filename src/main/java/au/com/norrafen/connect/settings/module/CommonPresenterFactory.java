/*
 * Supplies the ConfiguredPresenter.View2 held by a SettingsPresenterHolder, reading it afresh on
 * each get() with no caching. If the holder stores null, get() throws NullPointerException. The
 * constructor's assert acts only when assertions are enabled.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;

import dagger.internal.Factory;

public final class CommonPresenterFactory implements Factory<ConfiguredPresenter.View2> {
  private final SettingsPresenterHolder holder;

  public CommonPresenterFactory(SettingsPresenterHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public ConfiguredPresenter.View2 get() {
    ConfiguredPresenter.View2 provided = holder.getPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConfiguredPresenter.View2> create(SettingsPresenterHolder holder) {
    return new CommonPresenterFactory(holder);
  }
}
