/*
 * Dagger Factory that returns the ConfiguredPresenter.View2 held by PresentationProviders, and
 * rejects null so injected code always receives a view.
 */
package au.com.norrafen.connect.common.injection;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import dagger.internal.Factory;

public final class SecuritySettingsFactory implements Factory<ConfiguredPresenter.View2> {
  private final PresentationProviders holder;

  public SecuritySettingsFactory(PresentationProviders holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public ConfiguredPresenter.View2 get() {
    return provide();
  }

  public ConfiguredPresenter.View2 provide() {
    ConfiguredPresenter.View2 view = holder.getSettings();
    // Null here means the holder was built with no view; the exception carries the same message as
    // the other provider factories.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<ConfiguredPresenter.View2> create(PresentationProviders holder) {
    return new SecuritySettingsFactory(holder);
  }
}
