/*
 * Dagger Factory that supplies the BasePresenter.Router kept in an AlertProviders holder; get and
 * create both lead to provide.
 */
package au.com.norrafen.connect.common.injection;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import dagger.internal.Factory;

public final class AlertStatusFactory implements Factory<BasePresenter.Router> {
  private final AlertProviders holder;

  public AlertStatusFactory(AlertProviders holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public BasePresenter.Router get() {
    return provide();
  }

  public BasePresenter.Router provide() {
    BasePresenter.Router router = holder.getSecondProvider();
    // The holder is read on each call, so a null router given at construction fails here at every
    // lookup, not when the factory is built.
    if (router == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return router;
  }

  public static Factory<BasePresenter.Router> create(AlertProviders holder) {
    return new AlertStatusFactory(holder);
  }
}
