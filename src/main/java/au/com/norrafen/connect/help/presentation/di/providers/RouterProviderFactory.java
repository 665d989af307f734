/*
 * Every get() calls Dependencies.provideView and returns that View2 object, not the router. A null
 * result becomes a NullPointerException, and the static create method is a shorthand for the
 * constructor.
 */
package au.com.norrafen.connect.help.presentation.di.providers;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import dagger.internal.Factory;

/**
 * Provides the view held by Dependencies.
 */
public final class RouterProviderFactory implements Factory<BasePresenter.View2> {
  private final Dependencies module;

  public RouterProviderFactory(Dependencies module) {
    // This check runs only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BasePresenter.View2 get() {
    BasePresenter.View2 provided = module.provideView();
    // Rejects the null view that Dependencies itself would accept.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BasePresenter.View2> create(Dependencies module) {
    return new RouterProviderFactory(module);
  }
}
