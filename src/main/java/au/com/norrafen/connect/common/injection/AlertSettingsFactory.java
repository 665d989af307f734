/*
 * Dagger Factory that supplies the BasePresenter.View2 stored in an AlertProviders holder, and
 * fails fast when that holder carries null.
 */
package au.com.norrafen.connect.common.injection;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import dagger.internal.Factory;

public final class AlertSettingsFactory implements Factory<BasePresenter.View2> {
  private final AlertProviders holder;

  public AlertSettingsFactory(AlertProviders holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public BasePresenter.View2 get() {
    return provide();
  }

  public BasePresenter.View2 provide() {
    BasePresenter.View2 view = holder.getFirstProvider();
    // A null view from the holder raises NullPointerException on every get, because this binding
    // is not marked nullable.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<BasePresenter.View2> create(AlertProviders holder) {
    return new AlertSettingsFactory(holder);
  }
}
